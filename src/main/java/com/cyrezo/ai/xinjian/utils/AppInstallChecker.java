/*
 * Answers whether certain messaging and social apps are present on the device, either by scanning
 * the installed-package list from PackageManager for known package names or by asking an SDK
 * object. The scan helpers fetch the full package list on every call and do a linear search
 * through it. The group check builds a list of four package names and returns true as soon as any
 * installed package matches one of them.
 */
package com.cyrezo.ai.xinjian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import wechat.WxApiHolder;

public class AppInstallChecker {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String TIM_PACKAGE = "com.tencent.tim";
    private static final String QQ_HD_PACKAGE = "com.tencent.minihd.qq";
    private static final String QQ_LITE_PACKAGE = "com.tencent.qqlite";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * 检查指定包名的应用是否已安装
     *
     * @param context    context
     * @param pkgName 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        // Flag 0 asks for basic PackageInfo only; which packages appear at all follows the
        // platform's package visibility rules.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            // equals is called on the installed name, so a null pkgName simply yields false
            // instead of throwing.
            if (packageInfos.get(i).packageName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyPackageInstalled(Context context, List<String> pkgNames) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // List.contains is a linear scan, so the cost is the installed count times the size of
            // pkgNames.
            if (pkgNames.contains(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isQqFamilyInstalled(Context context) {
        List<String> pkgNames = new ArrayList<>();
        pkgNames.add(QQ_PACKAGE);
        pkgNames.add(TIM_PACKAGE);
        pkgNames.add(QQ_HD_PACKAGE);
        pkgNames.add(QQ_LITE_PACKAGE);
        return isAnyPackageInstalled(context, pkgNames);
    }

    public static boolean isQqInstalled(Context context) {
        // The SDK's target-app cache is reset on every call, before the instance that does the
        // check is created.
        Tencent.resetTargetAppInfoCache();
        String packageName = context.getPackageName();
        // The provider authority comes from the app's own package name, e.g. package a.b gives
        // a.b.fileprovider.
        String readProvider = packageName + ".fileprovider";
        Tencent mTencent = Tencent.createInstance(AppConfig.QQ_APP_ID, context, readProvider);
        // A null instance is reported as not installed.
        if(mTencent!=null) {
            return mTencent.isQQInstalled(context);
        }
        return false;
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * Takes no Context; the answer comes from the API object held by WxApiHolder, not from a
     * package scan.
     */
    public static boolean isWxApiInstalled() {
        return WxApiHolder.getApi().isWXAppInstalled();
    }

    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, WEIBO_PACKAGE);
    }
}
