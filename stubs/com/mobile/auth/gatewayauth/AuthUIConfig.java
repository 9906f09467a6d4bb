// Stand-in for the Aliyun one-tap login SDK's login page style (not the real SDK). The stand-in never
// shows the login page, so every setter only returns the builder.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    private AuthUIConfig() {
    }

    public static class Builder {
        public Builder setDialogBottom(boolean v) { return this; }
        public Builder setNavHidden(boolean v) { return this; }
        public Builder setTapAuthPageMaskClosePage(boolean v) { return this; }
        public Builder setSloganHidden(boolean v) { return this; }
        public Builder setSwitchAccHidden(boolean v) { return this; }
        public Builder setWebHiddeProgress(boolean v) { return this; }
        public Builder setLogBtnToastHidden(boolean v) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean v) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v) { return this; }
        public Builder setPrivacyAlertMaskIsNeedShow(boolean v) { return this; }
        public Builder protocolNameUseUnderLine(boolean v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberSizeDp(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setPrivacyOffsetY(int v) { return this; }
        public Builder setProtocolLayoutGravity(int v) { return this; }
        public Builder setProtocolGravity(int v) { return this; }
        public Builder setDialogHeight(int v) { return this; }
        public Builder setPrivacyAlertAlignment(int v) { return this; }
        public Builder setPrivacyAlertWidth(int v) { return this; }
        public Builder setPrivacyAlertHeight(int v) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int v) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int v) { return this; }
        public Builder setPrivacyAlertCloseImgHeight(int v) { return this; }
        public Builder setPrivacyAlertCloseImgWidth(int v) { return this; }
        public Builder setPrivacyAlertContentColor(int v) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int v) { return this; }
        public Builder setPrivacyAlertBtnWidth(int v) { return this; }
        public Builder setPrivacyAlertBtnHeigth(int v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setVendorPrivacyPrefix(String v) { return this; }
        public Builder setVendorPrivacySuffix(String v) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable v) { return this; }
        public Builder setUncheckedImgDrawable(Drawable v) { return this; }
        public Builder setCheckedImgDrawable(Drawable v) { return this; }
        public Builder setPageBackgroundDrawable(Drawable v) { return this; }
        public Builder setPrivacyAlertCloseImagDrawable(Drawable v) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable v) { return this; }
        public Builder setDialogAlpha(float v) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] v) { return this; }

        /**
         * Each call gives a fresh config that holds none of the values passed to the setters; in
         * the SDK, the config that create returns carries those settings to the login page.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
