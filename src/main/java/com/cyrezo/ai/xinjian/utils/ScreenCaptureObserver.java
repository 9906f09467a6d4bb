/*
 * The caller sets a callback and then calls start. If permission is missing, onPermissionNeeded
 * fires, and the caller must call onPermissionGranted once the user grants access. Registration
 * watches the external images collection. Each change notification re-queries the newest image and
 * forwards its path only if it lies under the screenshots folder. release unregisters and drops
 * the callback, and the registered flag keeps registration from happening twice.
 */
package com.cyrezo.ai.xinjian.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Watches the gallery for new screenshots and hands each one's path to the callback. Reading the
 * gallery needs the storage permission; without it start asks the callback to request it.
 */
public class ScreenCaptureObserver extends ContentObserver {

    public interface Callback {
      void onImageSelected(String imagePath);

      void onPermissionNeeded();
    }

    private static final String TAG = "ScreenCaptureObserver";
    /**
     * Built once from the primary external storage root. Paths are matched by prefix, so
     * screenshots saved elsewhere are not reported.
     */
    private static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory()
        .toString() + "/Pictures/Screenshots";
    private Context context;
    private Callback callback;
    private boolean registered;

    public ScreenCaptureObserver(Context context) {
      // No Handler is given, so onChange is not posted to a particular looper's thread; callbacks
      // may need to move work to the main thread themselves.
      super(null);
      this.context = context;
    }

    public void setCallback(Callback callback) {
      this.callback = callback;
    }

    public void start() {
      // From API 33 media permissions are split, so images need READ_MEDIA_IMAGES there and
      // READ_EXTERNAL_STORAGE below it.
      String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
          : "android.permission.READ_EXTERNAL_STORAGE";
      if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
        onPermissionGranted();
      } else if (callback != null) {
        callback.onPermissionNeeded();
      }
    }

    public void onPermissionGranted() {
      if (!registered) {
        register();
        registered = true;
      }
    }

    public void release() {
      if (registered) {
        unregister();
        registered = false;
      }
      callback = null;
    }

    public void register() {
      ContentResolver cr = context.getContentResolver();
      Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      // Passing true also reports changes to individual image rows under this URI, which is how a
      // new image's own URI triggers onChange.
      cr.registerContentObserver(uri, true, this);
    }

    public void unregister() {
      ContentResolver cr = context.getContentResolver();
      cr.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);

      Log.d(TAG, "Screen capture detected");
      Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      String[] projection = {MediaStore.Images.Media.DATA};
      Cursor cursor = null;
      try {
        // Sorting by DATE_ADDED descending makes the first row the newest image. A change that
        // adds no screenshot still reads that row, so the same path can be passed to the callback
        // more than once.
        cursor = context.getContentResolver().query(uri, projection, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
          // If DATA is absent, getColumnIndex gives -1 and getString throws; the exception is
          // caught below, and the cursor is still closed in finally.
          String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
          Log.e(TAG,path);
          if (path != null && path.startsWith(SCREENSHOT_DIR) && callback != null) {
            callback.onImageSelected(path);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
