/*
 * Decides whether a payment channel id can be used, based on which payment SDK classes
 * Class.forName can find at runtime. The constructor also fills a list of three Android permission
 * names.
 */
package app.pay.check;

import com.ipaynow.plugin.utils.StringUtils;

import java.util.ArrayList;

public final class ChannelChecker {
    public ArrayList permissions;

    public ChannelChecker() {
        this.permissions = new ArrayList();
        permissions.add("android.permission.INTERNET");
        permissions.add("android.permission.ACCESS_NETWORK_STATE");
        permissions.add("android.permission.ACCESS_WIFI_STATE");
    }

    /**
     * The Baidu check sets the starting value, and the later checks only clear it for ids whose
     * SDK class is missing. For example, id "25" with no QQ wallet activity class gives false,
     * while id "50" with the Baidu class present gives true.
     */
    public static boolean isSupported(String channelId) {

        boolean supported = false;
        boolean isUnionPay = false;
        boolean isBaidu = false;
        boolean isQQWallet = false;
        boolean isEmpty = StringUtils.isBlank(channelId);
        try {
            Class.forName("com.baidu.paysdk.api.BaiduPay");
            isBaidu = true;
        } catch (ClassNotFoundException e) {
        }
        if (isBaidu) {
            supported = true;
        } else {
            // Without the Baidu class, only id "50" is rejected here; any other id, including
            // null, starts as supported.
            if (!StringUtils.isEquals("50", channelId)) {
                supported = true;
            }
        }

        try {
            Class.forName("com.ipaynow.plugin.inner_plugin.qqwp.activity.QQWapPayActivity");
            isQQWallet = true;
        } catch (ClassNotFoundException e) {
        }
        if (!isQQWallet) {
            if (StringUtils.isEquals("25", channelId)) {
                supported = false;
            }
        }

        try {
            Class.forName("com.unionpay.UPPayAssistEx");
            isUnionPay = true;
        } catch (ClassNotFoundException e) {
        }
        if (!isUnionPay) {
            if (StringUtils.isEquals("20", channelId)) {
                supported = false;
            }
        }

        // 渠道为空时直接返回 true
        if (isEmpty) {
            supported = true;
        }
        return supported;
    }
}
