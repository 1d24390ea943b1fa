/*
 * Turns payment responses into either a failure report or the launch of a payment screen.
 * handleResult and handleTimeout report a failure through ResultDispatcherHolder.instance, then
 * close the activity and reset PayStateHolder.instance, in that order. startPayment reads
 * payVoucher from result.params and fails the same way when it is blank. Otherwise it picks a
 * launch from activity.payType and marks activity.launched once one starts. Every method acts on
 * the PayMethodActivity given to the constructor.
 */
package app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import payment.result.ErrorCode;
import app.result.ResultDispatcherHolder;
import app.state.PayStateHolder;
import app.task.http.listener.ResponseListener;
import app.pay.task.model.PayResult;
import com.ipaynow.plugin.inner_plugin.qqwp.activity.QQWapPayActivity;
import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;
import com.unionpay.UPPayAssistEx;

/**
 * 支付结果回调入口，将上游响应分发到业务处理路径。
 */
public final class PayCallbackHandler extends ResponseListener {

    /**
     * Shared host: the callbacks read its payType, requestParams, orderNo and payDialog, set
     * launched, and call close() to end the flow.
     */
    public final PayMethodActivity activity;

    public PayCallbackHandler(PayMethodActivity activity) {
        this.activity = activity;
    }

    /**
     * Every path here reports a failure, then closes and resets. A002 and A003 take precedence and
     * pass on errorCode and errorMsg even when those are null.
     */
    @Override
    public final void handleResult(PayResult result) {
        if ("A002".equals(result.responseCode)) {
            ResultDispatcherHolder.instance.notifyFail(result.errorCode, result.errorMsg);

        } else if ("A003".equals(result.responseCode)) {
            ResultDispatcherHolder.instance.notifyFail(result.errorCode, result.errorMsg);

        } else if (result.errorCode != null && result.errorMsg != null) {
            ResultDispatcherHolder.instance.notifyFail(result.errorCode, result.errorMsg);

        } else {
            // Reached when responseCode is neither A002 nor A003 and errorCode or errorMsg is
            // null, so an incomplete pair is replaced by a generic PE011.
            ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE011.name(), "现在支付接口其他失败情况");
        }
        // Runs after whichever branch reported, so every outcome of handleResult ends the activity
        // and clears the shared payment state.
        activity.close();
        PayStateHolder.instance.reset();
    }

    @Override
    public final void handleTimeout(PayResult result) {
        // A timeout always reports PE002, whatever result holds.
        ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE002.name(), "网络连接超时");
        activity.close();
        PayStateHolder.instance.reset();
    }

    @Override
    public final void hideLoading(PayResult result) {
        // 关闭对话框
        activity.payDialog.dismiss();
    }

    @Override
    public final void startPayment(PayResult result) {
        // A non-String value under payVoucher makes this cast throw ClassCastException.
        final String payVoucher = ((String) result.params.get("payVoucher"));
        // A blank voucher fails with PE011, and the return keeps every type branch below from
        // running.
        if (StringUtils.isBlank(payVoucher)) {
            ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE011.name(), "现在支付接口其他失败情况");
            activity.close();
            PayStateHolder.instance.reset();
            return;
        }
        // The type checks are separate ifs on distinct strings, so at most one launch runs; any
        // other payType starts nothing and leaves launched unchanged.
        if ("20".equals(activity.payType)) {
            try {
                UPPayAssistEx.startPay(activity, null, null, payVoucher, "00");
                activity.launched = true;

            } catch (Throwable t) {
                Log.e("ipaynow", "银联动态库加载失败");
                t.printStackTrace();
                activity.launched = false;
                ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE010.name(), "渠道方其他未知失败");
                activity.close();
                PayStateHolder.instance.reset();
            }
        }
        if ("13".equals(activity.payType)) {
            final Intent intent = new Intent(activity, WeChatNotifyActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("payVoucher", payVoucher);
            bundle.putString("appId", activity.requestParams.appId);
            bundle.putString("mhtOrderNo", activity.orderNo);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.launched = true;
        }

        if ("25".equals(activity.payType)) {
            final Intent intent = new Intent(activity, QQWapPayActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("appId", activity.requestParams.appId);
            bundle.putString("mhtOrderNo", activity.orderNo);
            bundle.putString("payVoucher", payVoucher);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.launched = true;
        }
    }
}
