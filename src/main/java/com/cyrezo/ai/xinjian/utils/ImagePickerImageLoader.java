/*
 * Adapts the picker library's ImageLoader callback to the app's Glide helper, taking the context
 * from the target view itself.
 */
package com.cyrezo.ai.xinjian.utils;

import android.widget.ImageView;

import com.cyrezo.imagepicker.utils.ImageLoader;

/**
 * Loads the image picker's pictures with Glide.
 */
public class ImagePickerImageLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        GlideUtils.INSTANCE.loadImageDefault(imageView.getContext(), imagePath, imageView);
    }
}
