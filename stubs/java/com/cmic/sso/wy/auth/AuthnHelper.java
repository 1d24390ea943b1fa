// Stand-in for China Mobile's sign-in helper (com.cmic.sso.wy.auth.AuthnHelper). getNetworkType
// answers from the device's own state: networkType 0 none, 1 mobile data, 2 WIFI only, 3 both;
// operatorType from the SIM's MCC+MNC, 1 China Mobile, 2 China Unicom, 3 China Telecom;
// errorDes when there is no network or no known SIM operator.
package com.cmic.sso.wy.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) instance = new AuthnHelper();
        return instance;
    }

    @SuppressWarnings("deprecation")
    public JSONObject getNetworkType(Context context) {
        JSONObject result = new JSONObject();
        boolean wifi = false;
        boolean mobile = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo active = cm.getActiveNetworkInfo();
            if (active != null && active.isConnected()) {
                wifi = active.getType() == ConnectivityManager.TYPE_WIFI;
                mobile = active.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (wifi && tm != null && tm.isDataEnabled()) mobile = true;
        } catch (SecurityException ignored) {
            // without READ_PHONE_STATE the mobile data switch stays unknown
        }
        String operator = null;
        if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            operator = operatorOf(tm.getSimOperator());
        }
        try {
            result.put("networkType", String.valueOf(mobile ? (wifi ? 3 : 1) : (wifi ? 2 : 0)));
            if (operator != null) {
                result.put("operatorType", operator);
            }
            if (!wifi && !mobile) {
                result.put("errorDes", "no network");
            } else if (operator == null) {
                result.put("errorDes", "no SIM of a known operator");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static String operatorOf(String mccMnc) {
        if (mccMnc == null) return null;
        switch (mccMnc) {
            case "46000": case "46002": case "46004": case "46007": case "46008": case "46013":
                return "1";
            case "46001": case "46006": case "46009": case "46010":
                return "2";
            case "46003": case "46005": case "46011": case "46012":
                return "3";
            default:
                return null;
        }
    }
}
