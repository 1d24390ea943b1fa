// Stand-in for the NetEase Yidun one-tap screen settings (com.netease.nis.quicklogin.helper.UnifyUiConfig).
// The stand-in shows no screen, so the Builder's settings are taken and dropped.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

/**
 * Every Builder setter hands back the same builder without keeping its argument, and build ignores
 * the context and gives an empty config. The NetEase library's builder keeps these settings and
 * uses them to lay out the one-tap login screen, so no value set here can be read back or seen in
 * a run.
 */
public class UnifyUiConfig {

    public static class Builder {
        public Builder setHideNavigation(boolean value) { return this; }
        public Builder setMaskNumberColor(int value) { return this; }
        public Builder setMaskNumberSize(int value) { return this; }
        public Builder setMaskNumberTopYOffset(int value) { return this; }
        public Builder setMaskNumberXOffset(int value) { return this; }
        public Builder setSloganSize(int value) { return this; }
        public Builder setSloganColor(int value) { return this; }
        public Builder setSloganTopYOffset(int value) { return this; }
        public Builder setSloganXOffset(int value) { return this; }
        public Builder setLoginBtnText(String value) { return this; }
        public Builder setLoginBtnTextColor(int value) { return this; }
        public Builder setLoginBtnBackgroundRes(String value) { return this; }
        public Builder setLoginBtnWidth(int value) { return this; }
        public Builder setLoginBtnHeight(int value) { return this; }
        public Builder setLoginBtnTextSize(int value) { return this; }
        public Builder setLoginBtnXOffset(int value) { return this; }
        public Builder setLoginBtnTopYOffset(int value) { return this; }
        public Builder setBackgroundImage(String value) { return this; }
        public Builder setPrivacyTextStart(String value) { return this; }
        public Builder setPrivacyTextEnd(String value) { return this; }
        public Builder setProtocolText(String value) { return this; }
        public Builder setProtocolLink(String value) { return this; }
        public Builder setProtocol2Text(String value) { return this; }
        public Builder setProtocol2Link(String value) { return this; }
        public Builder setPrivacyTextColor(int value) { return this; }
        public Builder setPrivacyProtocolColor(int value) { return this; }
        public Builder setHidePrivacyCheckBox(boolean value) { return this; }
        public Builder setPrivacyMarginLeft(int value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setPrivacySize(int value) { return this; }
        public Builder setPrivacyBottomYOffset(int value) { return this; }
        public Builder setPrivacyTextGravityCenter(boolean value) { return this; }
        public Builder setCheckedImageName(String value) { return this; }
        public Builder setUnCheckedImageName(String value) { return this; }
        public Builder setPrivacyCheckBoxWidth(int value) { return this; }
        public Builder setPrivacyCheckBoxHeight(int value) { return this; }
        public Builder setProtocolPageNavColor(int value) { return this; }
        public Builder setPrivacyLineSpacing(float add, float mult) { return this; }
        public Builder setDialogMode(boolean dialog, int width, int height, int x, int y, boolean bottom) {
            return this;
        }

        public Builder addCustomView(View view, String position, int type, Object listener) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
