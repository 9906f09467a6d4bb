/*
 * Collects picker options on one shared object and turns them into intent extras for
 * ImagePickerActivity, whose result reaches the caller under the request code given to start.
 * getInstance and builder hand out the same object, so options set from anywhere stay in force
 * until the next start copies them into the intent. Many setters are aliases of one another, and a
 * group of them only keep the chain going. The image loader is the one option held outside this
 * object, in PickerManager, and start does not reset it.
 */
package picker;

import android.app.Activity;
import android.content.Intent;

import com.cyrezo.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pickermanager.PickerManager;

/**
 * Picks images (and videos when asked) through the system's document picker. Options are set in
 * a chain, then start() opens ImagePickerActivity; the caller's onActivityResult receives the
 * preselected paths followed by the new picks, at most maxCount in all, as the string list
 * "selectItems". Each start() begins the next chain from the defaults.
 */
public class ImagePicker {
    /**
     * One instance serves every caller, so two chains built at the same time write into the same
     * fields.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();

    private String title;
    private boolean showImage;
    private boolean showVideo;
    private boolean showGif;
    private int maxCount;
    private ArrayList<String> selectedPaths;

    private ImagePicker() {
        reset();
    }

    /**
     * Defaults for a caller that sets nothing: images with GIFs, no video, one item, no title and
     * nothing preselected.
     */
    private void reset() {
        title = null;
        showImage = true;
        showVideo = false;
        showGif = true;
        maxCount = 1;
        selectedPaths = new ArrayList<>();
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public static ImagePicker builder() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker title(String title) {
        return setTitle(title);
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        return setShowVideo(showVideo);
    }

    public ImagePicker setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public ImagePicker showGif(boolean showGif) {
        return setShowGif(showGif);
    }

    /**
     * Inverse of showGif: filterGif(true) turns showGif off, so GIFs are left out.
     */
    public ImagePicker filterGif(boolean filterGif) {
        return setShowGif(!filterGif);
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker maxCount(int maxCount) {
        return setMaxCount(maxCount);
    }

    /** Paths already chosen; they lead the result. Null means none. */
    public ImagePicker setSelectedPaths(List<String> selectedPaths) {
        // Copies the caller's list, so later changes to it don't reach the picker. Null becomes an
        // empty list, and the activity calls size() on the list it receives.
        this.selectedPaths = selectedPaths == null ? new ArrayList<>() : new ArrayList<>(selectedPaths);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        // Stored in PickerManager rather than here, so reset leaves it in place and it carries
        // over to later picks.
        PickerManager.getInstance().setImageLoader(imageLoader);
        return this;
    }

    public ImagePicker imageLoader(ImageLoader imageLoader) {
        return setImageLoader(imageLoader);
    }

    // The system picker has its own camera entry, grid, preview and selection rules, and does not
    // crop: these options are accepted and change nothing.

    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker setNeedCrop(boolean needCrop) {
        return this;
    }

    public ImagePicker setCrop(boolean crop) {
        return this;
    }

    public ImagePicker crop(boolean crop) {
        return this;
    }

    public ImagePicker setSaveRectangle(boolean saveRectangle) {
        return this;
    }

    public ImagePicker setMultiMode(boolean multiMode) {
        return this;
    }

    public ImagePicker setMultiSelect(boolean multiSelect) {
        return this;
    }

    public ImagePicker multiSelect(boolean multiSelect) {
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    public ImagePicker setMinCount(int minCount) {
        return this;
    }

    public ImagePicker setColumnCount(int columnCount) {
        return this;
    }

    public ImagePicker columnCount(int columnCount) {
        return this;
    }

    public ImagePicker setShowPreview(boolean showPreview) {
        return this;
    }

    public ImagePicker setPreview(boolean preview) {
        return this;
    }

    public ImagePicker setStartIndex(int startIndex) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        ArrayList<String> mimeTypes = new ArrayList<>();
        if (showImage && showGif) {
            mimeTypes.add("image/*");
        } else if (showImage) {
            mimeTypes.add("image/jpeg");
            mimeTypes.add("image/png");
            mimeTypes.add("image/webp");
        }
        if (showVideo) {
            mimeTypes.add("video/*");
        }
        // maxCount counts the preselected paths too; the activity subtracts them to learn how many
        // more may be picked.
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_TITLE, title)
                .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]))
                .putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECTED, selectedPaths);
        activity.startActivityForResult(intent, requestCode);
        // Runs after the intent is filled, so the values already sent stand. reset assigns a new
        // selection list instead of clearing the old one, which is the list just put into the
        // intent.
        reset();
    }

    /**
     * Same as start; the limit is whatever maxCount was set in the chain.
     */
    public void startWithLimit(Activity activity, int requestCode) {
        start(activity, requestCode);
    }
}
