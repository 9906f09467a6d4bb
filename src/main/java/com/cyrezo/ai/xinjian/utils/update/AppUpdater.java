/*
 * Downloads the update APK to one fixed file in app-private storage and hands it to ApkInstaller,
 * showing progress in a non-cancelable upgrade dialog. startUpdate records whether the update is
 * forced and calls startDownload. startDownload deletes the previous file, opens the dialog and
 * starts a FileDownloader task whose callbacks push percentages into the dialog and install on
 * completion. The downloadFinished flag is shared between the downloader callbacks and the
 * dialog's primary button, and decides whether a tap installs, restarts a stopped download or does
 * nothing.
 */
package com.cyrezo.ai.xinjian.utils.update;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AppUpgradeDialog;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 应用更新管理类
 */
public class AppUpdater {
    /**
     * Computed when the class loads, so the App instance must already exist before AppUpdater is
     * first used.
     */
    private static final String UPGRADE_DIR = App.getInstance().getFilesDir().getPath() + "/appupgrade";
    private static final String APK_FILE_NAME = "xinjian.apk";
    /**
     * Every download writes this single path, so only one update file exists at a time.
     */
    public static final String APK_PATH = UPGRADE_DIR + File.separator + APK_FILE_NAME;

    private ApkInstaller installer;
    private boolean cancelable;
    private AppUpgradeDialog upgradeDialog;
    /**
     * volatile together with the class lock keeps the callback's writes and the click handler's
     * reads consistent.
     */
    private volatile boolean downloadFinished;
    private boolean forceUpdate = false;

    private BaseDownloadTask downloadTask;

    public AppUpdater() {
        installer = new ApkInstaller();
    }

    private void startDownload(final BaseActivity activity, final String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        
        // A call while the task runs is ignored, so repeated taps cannot start parallel downloads
        // to the same file.
        if (downloadTask != null && downloadTask.isRunning()) {
            return;
        }

        // 删除旧的安装包
        deleteOldApk();
        // The dialog is shown before the task starts so the first progress callback has something
        // to update; an already showing dialog is kept as is.
        showUpgradeProgressDialog(activity); //展示提示框
        synchronized (AppUpdater.class) {
            downloadFinished = false;
        }
        // Initialises the downloader with the application context before a task is created from
        // it.
        FileDownloader.setup(App.getInstance());
        downloadTask = FileDownloader.getImpl().create(url)
                .setPath(APK_PATH)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("---", "completed ");
                        synchronized (AppUpdater.class) {
                            downloadFinished = true;
                        }
                        // Setting 100 first turns the button into "去安装", so if the installer stops
                        // (permission dialog or signature mismatch) a tap can try again.
                        updateProgress(100);
                        installer.install(activity, APK_PATH);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d("---", "warn ");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("---", "paused ");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The dialog stays open showing the last percentage, and its primary
                        // button offers to start the download again.
                        Log.d("---", "error ");
                        if (upgradeDialog != null && upgradeDialog.getDialog() != null && upgradeDialog.getDialog().isShowing()) {
                            upgradeDialog.getActionButton().setText("重试");
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Float math avoids integer division truncating to 0: 512 of 2048 bytes
                        // gives 0.25 × 100 = 25.
                        int progress = (int) (soFarBytes * 1F / totalBytes * 100);
                        updateProgress(progress);
                    }

                });
        downloadTask.start();
    }

    private void deleteOldApk() {
        File apk = new File(APK_PATH);
        if (apk.exists()) {
            apk.delete();
        }
    }

    private void showUpgradeProgressDialog(final BaseActivity activity) {
        if (activity == null) {
            return;
        }
        if (upgradeDialog != null && upgradeDialog.getDialog() != null && upgradeDialog.getDialog().isShowing()) {
            return;
        }
        // Forced updates get an empty title and no close button.
        String title = forceUpdate ? "" : "版本升级";
        String msg = forceUpdate ? "" : ResourceUtils.getString(R.string.i1);
        upgradeDialog = new AppUpgradeDialog.Builder()
                .cancelable(false)
                .title(title)
                .showCloseButton(!forceUpdate)
                .showLoading(true)
                .setPrimary("升级中...", new
                        AppUpgradeDialog.ClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                try {
                                    synchronized (AppUpdater.class) {
                                        // When finished and the file exists, a tap installs again.
                                        // When not finished and the task is stopped (error or
                                        // paused), it restarts with the same URL, which first
                                        // deletes the partial file. While the task still runs, the
                                        // tap does nothing.
                                        if (downloadFinished && new File(APK_PATH).exists()) {
                                            installer.install(activity, APK_PATH);
                                        } else if (!downloadFinished && downloadTask != null && !downloadTask.isRunning()) {
                                            upgradeDialog.getActionButton().setText("升级中...");
                                            startDownload(activity, downloadTask.getUrl());
                                        }
                                    }
                                } finally {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            }
                        }).setSecondary("", new       AppUpgradeDialog.ClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // Closing pauses rather than cancels; the task reference stays, so a later
                        // tap or startDownload sees it not running and starts afresh.
                        if (downloadTask != null) {
                            downloadTask.pause();
                        }
                        upgradeDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .build();
        upgradeDialog.show(activity.getSupportFragmentManager(), "");
    }

    private void updateProgress(int progress) {
        if (upgradeDialog != null && upgradeDialog.getDialog() != null && upgradeDialog.getDialog().isShowing()) {
            //显示更新百分比
            if (progress == 100) {
                upgradeDialog.getLoadingText().setText(progress + "%");
                upgradeDialog.getActionButton().setText("去安装");
            } else {
                upgradeDialog.showLoadingView();
                upgradeDialog.getLoadingText().setText(progress + "%");
            }
        }
    }

    /**
     * forceUpdate must be stored before startDownload, because the dialog reads it when it is
     * built.
     */
    public void startUpdate(BaseActivity activity, String url,boolean forceUpdate) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        this.forceUpdate = forceUpdate;
        startDownload(activity, url);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
