package com.liulishuo.filedownloader;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public interface y_2 {

    byte c(int downloadId);

    boolean d(int downloadId);

    void f();

    long g(int downloadId);

    void h(int notificationId, Notification notification);

    void i();

    boolean isConnected();

    /**
     * Every download setting goes in one call, including the header, retry count, progress pacing
     * and the Wi-Fi flag.
     */
    boolean j(String url, String path, boolean isDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean pathAsDirectory, FileDownloadHeader header, boolean isWifiRequired);

    boolean k(int downloadId);

    boolean l(int downloadId);

    void m(boolean enabled);

    boolean n();

    long o(int downloadId);

    /**
     * Keyed by URL and path instead of a download id.
     */
    boolean p(String url, String path);

    boolean q();

    void r(Context context, Runnable callback);

    void s(Context context);

    void t(Context context);
}
