package com.cyrezo.ai.xinjian.utils.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * APK安装工具类
 */
public class ApkInstaller {

    private AgentCommonDialog unknownSourcesDialog;

    /**
     * Silently does nothing when the package fails the signature check.
     */
    private void installApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return;
        }

        // Refuses an archive whose package name differs from this app's, or whose signing set
        // differs from the installed one.
        if (!matchesInstalledSignature(context, apkPath)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        File apk = new File(apkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0及以上通过FileProvider提供安装包Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context,
                    App.getInstance().getPackageName() + ".fileprovider",
                    apk);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // setFlags replaces all flags, and only this pre-7.0 branch adds NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String type = "application/vnd.android.package-archive";
            intent.setDataAndType(Uri.fromFile(apk), type);
        }

        context.startActivity(intent);
    }

    /**
     * Signatures are compared as sets, so order is ignored. An unparseable archive, or empty
     * signature lists on either side, count as a mismatch.
     */
    private static boolean matchesInstalledSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Confirming opens the system page where the user allows this app to install packages.
     * Afterwards the install is not retried automatically.
     */
    private void showUnknownSourcesDialog(final BaseActivity activity) {
        if (activity == null) {
            return;
        }

        if (unknownSourcesDialog != null && unknownSourcesDialog.getDialog() != null &&
                unknownSourcesDialog.getDialog().isShowing()) {
            return;
        }

        unknownSourcesDialog = new AgentCommonDialog.Builder()
                .withMessage("1")
                .withTitle("2")
                .withCancelButton(ResourceUtils.getString(R.string.i1), null)
                .withConfirmButton(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        unknownSourcesDialog.dismiss();

                        Uri uri = Uri.parse("package:" + App.getInstance().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                        activity.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                })
                .withCancelButton(ResourceUtils.getString(R.string.i1), new AgentCommonDialog.OnButtonClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        unknownSourcesDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                })
                .build();
        unknownSourcesDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void install(BaseActivity activity, String apkPath) {
        if (activity == null || TextUtils.isEmpty(apkPath)) {
            return;
        }

        // From Android 8.0 the user must allow this app to install unknown apps. Without that
        // permission the settings prompt is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0以上版本做处理
                if (activity.getPackageManager().canRequestPackageInstalls()) {
                    installApk(activity, apkPath);
                } else {
                    showUnknownSourcesDialog(activity);
                }
        } else {
            installApk(activity, apkPath);
        }
    }
}
