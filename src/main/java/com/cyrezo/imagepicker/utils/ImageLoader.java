package com.cyrezo.imagepicker.utils;

import android.widget.ImageView;

/** How the picker loads an image file into a view; the app supplies one. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
