/*
 * Reacts to the outcomes of a pay request for a PayMethodActivity. onSuccess and onTimeout both
 * report a failure through ResultDispatcher, then finish the activity and reset the shared
 * PayState. onCancel only dismisses the pay dialog and leaves the state as it is. onVoucher takes
 * the order numbers from the response and sends a follow-up VOUCHER_GET request through the
 * activity's request and the shared ParamBuilder map.
 */
package app.pay;

import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;
import payment.funcode.FunCode;
import payment.funcode.RemoteService;
import payment.result.ErrorCode;
import app.log.Logger2;
import app.params.ParamBuilder;
import app.result.ResultDispatcherHolder;
import app.state.PayStateHolder;
import app.pay.task.model.PayResult;
import app.task.http.listener.ResponseListener;
import app.request.BaseRequest;

public class PayCallback extends ResponseListener {
	
	public final PayMethodActivity activity;
	
	public PayCallback(PayMethodActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(PayResult result) {
		// Passes the response's own errorCode and errorMsg on as a failure.
		ResultDispatcherHolder.instance.notifyFail(result.errorCode, result.errorMsg);
		activity.onPayFinished();
		PayStateHolder.instance.reset();
	}

	@Override
	public void onTimeout(PayResult result) {
		ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE002.name(), "网络连接超时");
		activity.onPayFinished();
		PayStateHolder.instance.reset();
	}

	@Override
	public void onCancel(PayResult result) {		
		if(this.activity != null){
			activity.payDialog.dismiss();
		}
	}

	@Override
	public void onVoucher(PayResult result) {
		String nowPayOrderNo = (String) result.params.get("nowPayOrderNo");
		String orderSysReserveSign = (String) result.params.get("orderSysReserveSign");
		String mhtOrderNo = activity.orderNo;
		// Nothing is sent when the activity has no order number.
		if(mhtOrderNo != null && !"".equals(mhtOrderNo)){
			activity.mhtOrderNo = activity.requestParams.mhtOrderNo;
			BaseRequest request = activity.request;
            String appId = activity.requestParams.appId;
			String payChannelType = activity.requestParams.payChannelType;
			
			//获取凭证信息
			ParamBuilder paramBuilder = request.paramBuilder;
			// The map is shared, so clearing it first keeps keys from an earlier request out of
			// this one.
			paramBuilder.params.clear();
			paramBuilder.params.put("funcode", FunCode.VOUCHER_GET.code);
			paramBuilder.params.put("appId", appId);
			paramBuilder.params.put("nowPayOrderNo", nowPayOrderNo);
			paramBuilder.params.put("orderSysReserveSign", orderSysReserveSign);
			paramBuilder.params.put("payChannelType", payChannelType);
			paramBuilder.params.put("deviceType", "01");
			String formString = StringUtils.createFormString(paramBuilder.params, false, false);
			Logger2.debug("发送的原文:" + formString);

			// Runs asynchronously, and the task is also stored in TaskManager.tasks under
			// VOUCHER_GET.
			request.taskManager.execute(RemoteService.REMOTE_SERVICE, FunCode.VOUCHER_GET, request.payView, formString);
		}
		
	}

}
