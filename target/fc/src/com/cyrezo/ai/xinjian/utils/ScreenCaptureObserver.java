package com.cyrezo.ai.xinjian.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

public class ScreenCaptureObserver extends ContentObserver {

    private static final String TAG = "ScreenCaptureObserver";
    private static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory()
        .toString() + "/Pictures/Screenshots";
    private Context context;

    public ScreenCaptureObserver(Context context) {
      super(null);
      this.context = context;
    }

    public void register() {
      ContentResolver cr = context.getContentResolver();
      Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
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
        cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
          String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
          Log.e(TAG,path);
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
