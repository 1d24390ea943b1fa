// Stand-in for the NetEase Yidun onePass token listener (com.netease.nis.quicklogin.listener).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener extends QuickLoginListener {
    public abstract void onGetTokenSuccess(String token, String accessCode);

    public abstract void onGetTokenError(String token, String message);

    public void onCancelGetToken() {
    }
}
