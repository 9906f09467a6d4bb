package com.cyrezo.ai.xinjian.utils;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrezo.ai.xinjian.ui.activity.SplashActivity;

/**
 * Sets the launcher icon badge on Huawei, Honor and vivo/iQOO devices. Other brands are left
 * untouched.
 */
public class BadgeUtils {


    /**
     * Last count sent. It is used only to skip repeated positive values.
     */
    private static int badgeCount = 0;
    /**
     * Read from Build.BRAND once and lowercased before matching.
     */
    private static String launcherBrand;

    /**
     * Uses the Honor badge provider if the resolver reports a type for it, otherwise the Huawei
     * one. If neither reports a type, nothing is sent.
     */
    private static void setHonorBadge(Context context, int badgeNum) {
        Uri badgeUri = Uri.parse("content://com.hihonor.android.launcher.settings/badge/");
        String badgeContentTypes = context.getContentResolver().getType(badgeUri);
        if (TextUtils.isEmpty(badgeContentTypes)) {
            badgeUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            badgeContentTypes = context.getContentResolver().getType(badgeUri);
            if (TextUtils.isEmpty(badgeContentTypes)) {
                badgeUri = null;
            }
        }

        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            // The badge is keyed by package plus SplashActivity's class name.
            extra.putString("class", SplashActivity.class.getName());
            extra.putInt("badgenumber", badgeNum);
            if (badgeUri != null) {
                context.getContentResolver().call(badgeUri, "change_badge", null, extra);
            }
        } catch (Exception ignored) {
        }
    }

    private static void setHuaweiBadge(Context context, int badgeNum) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", SplashActivity.class.getName());
            extra.putInt("badgenumber", badgeNum);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception ignored) {
        }
    }

    private static void setVivoBadge(Context context, int badgeNum) {
        final Uri BADGE_CONTENT_URI = Uri.parse("content://com.vivo.abe.provider.launcher.notification.num");
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", SplashActivity.class.getName());
        extra.putInt("badgenumber", badgeNum);
        ContentProviderClient contentProviderClient = null;
        try {
            // An unstable client keeps a crash in the launcher's provider from taking this process
            // down with it.
            contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(BADGE_CONTENT_URI);
            if (contentProviderClient != null) {
                contentProviderClient.call("change_badge", null, extra).getInt("result");
            }
        } catch (Exception e) {
        } finally {
            if (contentProviderClient != null) {
                // ContentProviderClient.close() exists only from API 24 (N). Older versions use
                // release().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentProviderClient.close();
                } else {
                    contentProviderClient.release();
                }
            }
        }
    }

    private static void setXiaomiBadge(Context context, int badgeNum) {
    }

    private static void setOtherBadge(Context context, int badgeNum) {
    }

    public static void setBadgeCount(Context context, int badgeNum) {
        // Negative counts are clamped to zero.
        if (badgeNum < 0) {
            badgeNum = 0;
        }
        // Only equal positive counts are skipped. Zero is always sent, so clearing the badge is
        // repeated every time.
        if (badgeNum > 0 && badgeCount > 0) {
            if (badgeNum == badgeCount) {
                return;
            }
        }
        badgeCount = badgeNum;

        if (TextUtils.isEmpty(launcherBrand)) {
            launcherBrand = Build.BRAND;
        }
        if (!TextUtils.isEmpty(launcherBrand)) {
            launcherBrand = launcherBrand.toLowerCase();
            // "huawei" is checked before "honor", so a brand containing both uses the Huawei
            // provider.
            if (launcherBrand.contains("huawei")) {
                setHuaweiBadge(context, badgeNum);
            } else if (launcherBrand.contains("honor")) {
                setHonorBadge(context, badgeNum);
            } else if (launcherBrand.contains("vivo") || launcherBrand.contains("iqoo")) {
                setVivoBadge(context, badgeNum);
            }
        }
    }
}
