/*
 * Uploads one local file with a single HTTP PUT through a shared OkHttp client and reports the
 * outcome to one listener. uploadFile validates its inputs, builds the request, optionally adds a
 * security-token header, and enqueues the call. Every outcome, including an early rejection, is
 * posted to the main looper before the listener is touched. On success the listener gets one
 * onProgress with the file's full length, then onSuccess; no intermediate progress is reported.
 */
package com.cyrezo.ai.xinjian.oos;

import android.os.Handler;
import android.os.Looper;

import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.entity.friendcircle.OssUploadToken;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a local file into the object storage under objectName (an HTTP PUT to ApiManager.ossUrl +
 * objectName) and reports the object's URL. The listener is called on the main thread; without a
 * storage address, or on any error, it gets onFail.
 */
public class OssUploader {

    public interface UploadListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String url);

        void onFail();
    }

    /**
     * Static, so every uploader instance shares one client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Bound to the main looper; posting through it moves callbacks off OkHttp's worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only inside runnables posted to the main thread. The listener set when the result
     * arrives is the one notified, and with none set the result is dropped.
     */
    private UploadListener listener;

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public void uploadFile(String filePath, String objectName) {
        uploadFile(filePath, objectName, null);
    }

    /**
     * token, when given, is the storage's temporary credential; its security token goes with the
     * request.
     */
    public void uploadFile(String filePath, String objectName, OssUploadToken token) {
        final File file = filePath == null ? null : new File(filePath);
        final String baseUrl = ApiManager.ossUrl;
        // Rejects a null path, a path that is not a regular file, or an unset storage address. The
        // failure is posted rather than called directly, so onFail is always asynchronous.
        if (file == null || !file.isFile() || baseUrl == null) {
            mainHandler.post(this::notifyFail);
            return;
        }
        // objectName is appended with no separator, so the address must already end where the
        // object name begins.
        final String url = baseUrl + objectName;
        Request.Builder builder = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (token != null) {
            builder.header("x-oss-security-token", token.getSecurityToken());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(OssUploader.this::notifyFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is captured and the response closed on the network thread, so the
                // connection is released before the result is posted.
                final boolean ok = response.isSuccessful();
                response.close();
                mainHandler.post(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (ok) {
                        // The only progress call reports current equal to total, for example 2048
                        // and 2048 for a 2048-byte file.
                        listener.onProgress(file.length(), file.length());
                        listener.onSuccess(url);
                    } else {
                        listener.onFail();
                    }
                });
            }
        });
    }

    private void notifyFail() {
        if (listener != null) {
            listener.onFail();
        }
    }
}
