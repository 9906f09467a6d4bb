/*
 * Shows a layout whose share button decodes a bundled drawable and hands it to saveScreenshot.
 * saveScreenshot writes that bitmap as a full-quality JPEG into external storage, records it in
 * MediaStore and broadcasts a media-scan request for it. It is static and needs only the calling
 * Activity, which supplies the storage directory, the content resolver and the broadcast.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrezo.ai.xinjian.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends androidx.appcompat.app.AppCompatActivity {
    private String logTag = ShareActivity.class.getSimpleName();

    private void initShareButton() {
        findViewById(R.id.NA)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Each click decodes the drawable again and saves another new file; the
                        // returned File is not used here.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.F0);
                        saveScreenshot(ShareActivity.this, bitmap);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Returns the written file, or null when the bitmap is null or recycled or when an IOException
     * occurs. On that failure the partly written file is deleted so no broken image is left
     * behind.
     */
    public static File saveScreenshot(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        String root = Environment.getExternalStorageDirectory().getPath();
        // Only on API levels above Q does the app's own external files directory replace the
        // shared external storage root, so Android 10 itself still uses the shared root.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            root = activity.getExternalFilesDir(null).getAbsolutePath();
        }

        // The millisecond timestamp keeps names distinct between calls, giving for example
        // shot_live_12345.jpg.
        File file = new File(root, "shot_live_" + System.currentTimeMillis() + ".jpg");
        try {
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            // The inner finally closes the stream even when compress or flush throws, and the
            // IOException then reaches the outer catch.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }

            // The image is registered only after the file is fully written and closed, so the
            // MediaStore row and the scan point at complete data.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // 插入图片信息
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 发送广播
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            activity.sendBroadcast(intent);

            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Y0);
        initShareButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
