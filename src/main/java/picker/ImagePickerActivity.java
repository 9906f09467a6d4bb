/*
 * Starts the system chooser for ACTION_GET_CONTENT in onCreate and does the rest in
 * onActivityResult. There it gathers the returned URIs, copies each one into the cache folder
 * until maxCount paths are held, and returns the list. Every option is read back from the
 * launching intent when needed, so no state lives in fields across recreation.
 */
package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.cyrezo.imagepicker.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's document picker with ImagePicker's options, copies the picked files into the
 * cache folder and finishes with their paths, after the preselected ones, as "selectItems". It
 * shows nothing itself.
 */
public class ImagePickerActivity extends Activity {
    /**
     * Extra keys that ImagePicker fills, package-private so it can reach them.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MIME_TYPES = "mimeTypes";
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_SELECTED = "selected";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the chooser is already running, and a second launch would open another
        // one; its pending result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent options = getIntent();
        // Room left for new picks: maxCount 9 with 2 preselected gives 7, so several items may be
        // picked. maxCount 1 with none preselected gives 1, and the chooser takes a single item.
        int free = options.getIntExtra(EXTRA_MAX_COUNT, 1) - options.getStringArrayListExtra(EXTRA_SELECTED).size();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, options.getStringArrayExtra(EXTRA_MIME_TYPES))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, free > 1);
        startActivityForResult(Intent.createChooser(pick, options.getStringExtra(EXTRA_TITLE)), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back, cancel or missing data finish with RESULT_CANCELED and no list, even when paths
        // were preselected.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several picks come as ClipData; a single pick may come only through getData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        // Stops once the list holds maxCount paths, preselected ones included. For example,
        // maxCount 3 with one preselected and five picked copies two. A copy that fails adds
        // nothing, and the next URI takes its place.
        for (Uri uri : uris) {
            if (paths.size() >= maxCount) {
                break;
            }
            // The index is the current list size, so names within one result differ even when two
            // copies fall in the same millisecond.
            String path = copyToCache(uri, paths.size());
            if (path != null) {
                paths.add(path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        finish();
    }

    /** Copies the picked content into the cache folder; null when it can't be read. */
    private String copyToCache(Uri uri, int index) {
        // The extension comes from the content's MIME type; a missing or unknown type leaves the
        // name without one.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(PathUtils.getCachePath(this),
                "pick_" + System.currentTimeMillis() + "_" + index + (extension == null ? "" : "." + extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null; that case is treated like content that can't be
            // read.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
