/*
 * Routes a server response to the matching payment launch, reading the voucher from "tn" and appId
 * from the response params. startPayment first dismisses the activity's dialog, then tests
 * activity.payType in a row of independent ifs. For types "12" and "13", respOutputType further
 * selects the target. Launches are explicit intents to plugin activities, an intent to the host
 * app's wxapi.WXPayEntryActivity, a PayThread, or UPPayAssistEx.startPay. An unsupported output
 * type or a throw from startPay reports failure through ResultDispatcherHolder.instance, then
 * closes the activity and resets PayStateHolder.instance.
 */
package app.pay;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import payment.result.ErrorCode;
import app.result.ResultDispatcherHolder;
import app.state.PayStateHolder;
import app.pay.task.model.PayResult;
import com.ipaynow.plugin.inner_plugin.alipaywp.activity.AlipayNotifyActivity;
import com.ipaynow.plugin.inner_plugin.miniprogram.activity.MiniProgramPayActivity;
import com.ipaynow.plugin.inner_plugin.qqwp.activity.QQWapPayActivity;
import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

/**
 * 支付方式分派与主动跳转处理。
 */
public final class PayRouteHandler extends PayCallback {

    public PayRouteHandler(PayMethodActivity activity) {
        super(activity);
    }

    /**
     * Picks the launch path from activity.payType and, for some types, respOutputType. The type
     * checks are separate ifs, and each type string matches at most one block. The dialog is
     * dismissed before any branch runs, including the failure branches.
     */
    @Override
    public final void startPayment(PayResult result) {
        // A raw HashMap, so each value is cast to String where it is read; a non-String value
        // under a key that is read throws ClassCastException.
        HashMap params = result.params;
        // The voucher variable holds the "tn" entry here, whereas PayCallbackHandler reads it from
        // "payVoucher".
        final String payVoucher = (String) params.get("tn");
        final String appId = (String) params.get("appId");

        // 关闭对话框
        activity.payDialog.dismiss();

        if ("12".equals(activity.payType)) {
            // respOutputType "9" opens AlipayNotifyActivity with tn, appId, order number and
            // output type; any other value goes to a PayThread instead.
            if (StringUtils.isEquals((String) params.get("respOutputType"), "9")) {
                final Intent intent = new Intent(activity, AlipayNotifyActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("tn", payVoucher);
                bundle.putString("appId", appId);
                bundle.putString("mhtOrderNo", (String) params.get("mhtOrderNo"));
                bundle.putString("respOutputType", (String) params.get("respOutputType"));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.launched = true;
            } else {
                // PayThread is given the activity and the tn value.
                new PayThread(activity, payVoucher).start();
            }
        }
        if ("13".equals(activity.payType)) {
            final String outputType = (String) params.get("respOutputType");
            // Output types "0", "1" and "2" share one WeChatNotifyActivity launch, with the same
            // four extras as the "9" path above.
            if (StringUtils.isEquals(outputType, "0") || StringUtils.isEquals(outputType, "1") || StringUtils.isEquals(outputType, "2")) {
                Log.d("ipaynow", "PayMethodActivity准备调用微信H5支付方式");
                final Intent intent = new Intent(activity, WeChatNotifyActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("tn", payVoucher);
                bundle.putString("appId", appId);
                bundle.putString("mhtOrderNo", (String) params.get("mhtOrderNo"));
                bundle.putString("respOutputType", (String) params.get("respOutputType"));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.launched = true;

            } else if (StringUtils.isEquals(outputType, "3")) {
                Log.d("ipaynow", "PayMethodActivity准备调用微信原生支付方式");
                final Intent intent = new Intent();
                final String packageName = activity.getPackageName();
                // The target class name is built from the host app's own package, e.g. package
                // com.example.shop gives com.example.shop.wxapi.WXPayEntryActivity, so that
                // activity has to exist in the host app or startActivity throws
                // ActivityNotFoundException.
                intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
                final Bundle bundle = new Bundle();
                // appId here comes from the request params, not the response params, and the
                // voucher travels under "payVoucher" rather than "tn".
                bundle.putString("appId", activity.requestParams.appId);
                bundle.putString("mhtOrderNo", (String) params.get("mhtOrderNo"));
                bundle.putString("payVoucher", payVoucher);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.launched = true;

            } else if (StringUtils.isEquals(outputType, "8")) {
                Log.d("ipaynow", "PayMethodActivity准备调用微信小程序支付方式");
                // Output types "8" and "10" open the same MiniProgramPayActivity with identical
                // extras; only the "type" extra, set to outputType, tells them apart.
                final Intent intent = new Intent(activity, MiniProgramPayActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("appId", activity.requestParams.appId);
                bundle.putString("mhtOrderNo", (String) params.get("mhtOrderNo"));
                bundle.putString("payVoucher", payVoucher);
                bundle.putString("type", outputType);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            } else if (StringUtils.isEquals(outputType, "10")) {
                Log.d("ipaynow", "PayMethodActivity准备调用微信跳转银商小程序支付");
                final Intent intent = new Intent(activity, MiniProgramPayActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("appId", activity.requestParams.appId);
                bundle.putString("mhtOrderNo", (String) params.get("mhtOrderNo"));
                bundle.putString("payVoucher", payVoucher);
                bundle.putString("type", outputType);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            } else {
                // Any other output type under payType "13" fails with PE014, then closes and
                // resets.
                ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE014.name(), "不支持的支付方式");
                activity.close();
                PayStateHolder.instance.reset();
            }
        }

        // Same target and extras as PayCallbackHandler's "25" branch, except that the order number
        // comes from the response params rather than activity.orderNo.
        if ("25".equals(activity.payType)) {
            final Intent intent = new Intent(activity, QQWapPayActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("appId", activity.requestParams.appId);
            bundle.putString("mhtOrderNo", (String) params.get("mhtOrderNo"));
            bundle.putString("payVoucher", payVoucher);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.launched = true;
        }
        if ("20".equals(activity.payType)) {
            try {
                UPPayAssistEx.startPay(activity, null, null, payVoucher, "00");
                activity.launched = true;
            } catch (Throwable t) {
                // This block is tested last here; any Throwable from startPay has its full stack
                // trace logged before launched is cleared and PE010 is reported.
                Log.e("ipaynow", Log.getStackTraceString(t));
                activity.launched = false;
                ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE010.name(), "渠道方其他未知失败");
                activity.close();
                PayStateHolder.instance.reset();
            }
        }
    }
}
