// Stand-in for the NetEase Yidun one-tap login client (com.netease.nis.quicklogin.QuickLogin).
// No carrier is reached: the number pre-fetch and onePass answer at once with a number and tokens
// made here, or, when a test sets failPrefetch, with a pre-fetch error.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    public static boolean DEBUG = false;
    /** Set by a test to make prefetchMobileNumber answer with an error. */
    public static boolean failPrefetch = false;

    private static QuickLogin instance;
    private String businessId;

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        instance.businessId = businessId;
        return instance;
    }

    /** Takes the one-tap screen's settings; the stand-in shows no screen. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String token = "standin-yd-" + businessId + "-" + System.currentTimeMillis();
        if (failPrefetch) {
            listener.onGetMobileNumberError(token, "stand-in: number pre-fetch failed");
        } else {
            listener.onGetMobileNumberSuccess(token, "138****0000");
        }
    }

    public void onePass(QuickLoginTokenListener listener) {
        long now = System.currentTimeMillis();
        listener.onGetTokenSuccess("standin-yd-" + businessId + "-" + now, "standin-access-" + now);
    }

    /** Closes the one-tap screen; the stand-in shows none. */
    public void quitActivity() {
    }
}
