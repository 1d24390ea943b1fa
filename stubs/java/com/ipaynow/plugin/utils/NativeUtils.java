// Stand-in for the pay plugin's native reader (library plugin_phone), which hides the pay
// server's addresses and the RSA key. Here they come from settings (System properties) that point
// at this machine:
//   pay.server - every server address (ISU, ISPU, ISTU, ISVZTU, IU, ITU),
//                default http://127.0.0.1:8790/pay (standin.PayBackend, mounted at /pay);
//   pay.rsak   - the server's RSA public key (X.509, Base64); standin.PayBackend sets it when it
//                makes its keys;
//   pay.mk     - "MK", read and unused by the plugin.
package com.ipaynow.plugin.utils;

public final class NativeUtils {

    public static String getContent(String key) {
        if ("RSAK".equals(key)) {
            return System.getProperty("pay.rsak", "");
        }
        if ("MK".equals(key)) {
            return System.getProperty("pay.mk", "");
        }
        return System.getProperty("pay.server", "http://127.0.0.1:8790/pay");
    }
}
