package pickermanager;

import com.cyrezo.imagepicker.utils.ImageLoader;

/** Holds the image picker's shared state: the app's image loader. */
public class PickerManager {
    private static final PickerManager INSTANCE = new PickerManager();
    private ImageLoader imageLoader;

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
