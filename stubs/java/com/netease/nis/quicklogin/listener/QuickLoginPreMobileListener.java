// Stand-in for the NetEase Yidun number pre-fetch listener (com.netease.nis.quicklogin.listener).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener extends QuickLoginListener {
    public abstract void onGetMobileNumberSuccess(String token, String mobileNumber);

    @Override
    public abstract void onGetMobileNumberError(String token, String message);
}
