// Stand-in for the NetEase Yidun one-tap login listener base (com.netease.nis.quicklogin.listener).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginListener {
    public void onGetMobileNumberError(String token, String message) {
    }
}
