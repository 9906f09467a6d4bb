/*
 * Decides whether a newer app version should be offered, and takes the user from the offer to the
 * download. checkVersion stores the server's version, description, URL and force flag in fields,
 * compares versions numerically, throttles non-forced prompts through shared preferences, then
 * shows the offer dialog. Its primary button goes to ensureInstallPermission. That method either
 * sends the user to the unknown-sources settings for a result or calls startDownload, which closes
 * the offer and hands the URL to AppUpdater. The later steps read the fields that checkVersion
 * sets.
 */
package com.cyrezo.ai.xinjian.utils.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AppUpgradeDialog;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

/**
 * 版本检测管理类
 */
public class UpdateChecker {

    /**
     * The request code sent with the settings intent, so the activity can recognise the return.
     */
    public static final int REQUEST_CODE_INSTALL = 2021;

    private BaseActivity activity;
    private String newVersion;
    private String desc;
    private String url;
    private boolean forceUpdate;

    private AppUpdater updater;

    private AppUpgradeDialog upgradeDialog;

    public UpdateChecker() {
        updater = new AppUpdater();
        forceUpdate = false;
    }

    /**
     * Compares the first three dot-separated parts as integers, major first. "1.10.0" against a
     * local "1.9.3" gives true because 10 > 9, and equal versions give false. Each of those parts
     * must parse as an integer, extra parts are ignored, and a version with fewer than three parts
     * is never offered.
     */
    private boolean checkVersion(String newVersion, String desc, String url,boolean forceUpdate) {
        String localVersion = ScreenUtils.getAppVersionName(activity);
        if (TextUtils.isEmpty(newVersion) || TextUtils.isEmpty(localVersion)) {
            return false;
        }
        String[] newVer = newVersion.split("\\.");
        String[] localVer = localVersion.split("\\.");
        if (newVer.length < 3 || localVer.length < 3) {
            return false;
        }
        if (Integer.parseInt(newVer[0]) > Integer.parseInt(localVer[0])) {
            return true;
        } else if (Integer.parseInt(newVer[0]) == Integer.parseInt(localVer[0]) &&
                Integer.parseInt(newVer[1]) > Integer.parseInt(localVer[1])) {
            return true;
        } else return Integer.parseInt(newVer[0]) == Integer.parseInt(localVer[0]) &&
                Integer.parseInt(newVer[1]) == Integer.parseInt(localVer[1]) &&
                Integer.parseInt(newVer[2]) > Integer.parseInt(localVer[2]);
    }

    /**
     * 限制版本升级提示
     * 非强制升级时，同一版本最多提示两次，且同一天只提示一次
     *
     * @param activity       Activity
     * @param newVersion     新版本号
     * @param updateDescribe 升级描述
     * @param forceUpdate    是否强制升级
     * @param url            新版本下载地址
     * @return 是否需要弹出升级提示
     */
    private boolean shouldShowUpgrade(BaseActivity activity, String newVersion, String updateDescribe, String url, boolean forceUpdate) {
        boolean result = true;
        // A forced update bypasses all throttling and writes nothing.
        if (forceUpdate) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        // A key for the current day; Calendar.MONTH is zero-based, but the key is only compared
        // for equality.
        String nowDayTip = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);

        // Stored as "version@count", such as "2.3.0@1".
        String tipVersionCount = (String) SpUtils.get(this.activity, "key_show_app_upgrade_count", "");
        if (!TextUtils.isEmpty(tipVersionCount)) {
            String[] infos = tipVersionCount.split("@");
            // Goes on when the record is malformed, names another version, or has a count below 2;
            // a matching version with a count of 2 or more is never prompted again.
            if (infos.length != 2 || !newVersion.equals(infos[0]) || TextUtils.isEmpty(infos[1]) || Integer.parseInt(infos[1]) < 2) {
                String lastTipDay = (String) SpUtils.get(this.activity, "show_app_version_update_day", "");
                // At most once per calendar day: a second check on the same day falls through to
                // false.
                if (TextUtils.isEmpty(lastTipDay) || !nowDayTip.equals(lastTipDay)) {
                    // The count continues for the same version and restarts at 1 for a new one:
                    // "2.3.0@1" on a new day becomes "2.3.0@2", while "2.4.0" gives "2.4.0@1".
                    int nowCount = (infos.length == 2 && newVersion.equals(infos[0])) ? Integer.parseInt(infos[1]) + 1 : 1;
                    SpUtils.put(this.activity, "key_show_app_upgrade_count", newVersion + "@" + nowCount);
                    SpUtils.put(this.activity, "show_app_version_update_day", nowDayTip);
                    return result;
                }
            }
            result = false;
        } else {
            // The first check ever records count 1 and today, and shows the prompt.
            SpUtils.put(this.activity, "key_show_app_upgrade_count", newVersion + "@1");
            SpUtils.put(this.activity, "show_app_version_update_day", nowDayTip);
        }
        return result;
    }

    private void showUpgradeDialog(String desc) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (upgradeDialog != null && upgradeDialog.getDialog() != null && upgradeDialog.getDialog().isShowing()) {
            return;
        }

        String title = "版本升级";
        String secondButtonText = "";
        String firstButtonText = "升级";
        // Forced offers have no title, a "好的" primary button and an empty secondary text.
        if(forceUpdate){
            title = "";
            firstButtonText = "好的";
        } else {
            secondButtonText = ResourceUtils.getString(R.string.i1);
        }
        upgradeDialog = new AppUpgradeDialog.Builder()
                .cancelable(false)
                .message(desc)
                .title(title)
                .showCloseButton(false)
                .setPrimary(firstButtonText, new AppUpgradeDialog.ClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        // The offer dialog stays open here; startDownload dismisses it.
                        ensureInstallPermission();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                })

                .setSecondary(secondButtonText, new AppUpgradeDialog.ClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        upgradeDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build();
        upgradeDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void checkVersion(BaseActivity activity, String newVersion, String desc, String url, boolean forceUpdate) {
        // A null activity, empty URL or empty version returns before any field changes.
        if (activity == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(newVersion)) {
            return;
        }
        this.activity = activity;
        this.newVersion = newVersion;
        this.desc = desc;
        this.url = url;
        this.forceUpdate = forceUpdate;
        boolean needUpdate = checkVersion(newVersion, desc, url,forceUpdate);
        if (needUpdate && shouldShowUpgrade(this.activity,this.newVersion,this.desc,this.url,this.forceUpdate)) {
            showUpgradeDialog(desc);
        }
    }

    /**
     * 如果没权限先去获取权限
     */
    private void ensureInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0以上版本做处理
            // Without the permission this returns without downloading, and startDownload has to be
            // called separately afterwards.
            if (activity != null && !activity.getPackageManager().canRequestPackageInstalls()) {
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
                return;
            }
        }
        startDownload();
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Expects upgradeDialog to have been built by showUpgradeDialog, as happens on the path
        // from checkVersion.
        upgradeDialog.dismiss();
        updater.setCancelable(!forceUpdate);
        // The force flag passed on sets the progress dialog's title and close button.
        updater.startUpdate(this.activity, this.url,forceUpdate);
    }
}
