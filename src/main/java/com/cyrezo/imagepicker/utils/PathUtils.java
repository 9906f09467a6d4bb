package com.cyrezo.imagepicker.utils;

import android.content.Context;

public class PathUtils {
    /** The app's private files folder. */
    public static String getPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The app's cache folder, where picked images are copied. */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
