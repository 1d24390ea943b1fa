/*
 * Turns the payment SDK's result map, posted as a Message by PayThread, into one call on
 * ResultDispatcher and then ends the payment. The resultStatus value selects success, failure with
 * an error code and message, cancel, or unknown. After notifying, it always calls onPayFinished on
 * the activity and resets the shared PayState.
 */
package app.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ipaynow.plugin.presenter.PayMethodActivity;
import payment.result.CallResult;
import payment.result.ErrorCode;
import app.log.Logger2;
import app.result.ResultDispatcherHolder;
import app.state.PayStateHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理支付SDK返回的结果并通知
 *
 */
public final class PayResultHandler extends Handler {

	public final PayMethodActivity activity;
	
	/**
	 * Uses the no-argument Handler constructor, so messages are handled on the looper of the
	 * thread that creates this handler.
	 */
	public PayResultHandler(PayMethodActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// A message with no result map counts as a map with no resultStatus.
		Object o = msg.obj != null ? msg.obj : new HashMap<String,String>();
		Logger2.debug(o);
		HashMap ret = null;
		if(null != o)
		{
			@SuppressWarnings("unchecked")
            Map<String,String> result = (Map<String,String>)o;
			ret = new HashMap();
			// Stays "0" when the key is missing, which falls to the default branch and reports
			// unknown. The value must be a decimal integer string: for example, "6001" selects the
			// cancel branch and ends in notifyCancel.
			String resultStatus = "0";
			for (String key:result.keySet()) {
				if (TextUtils.equals(key, "resultStatus")) {
					resultStatus = result.get(key);
				}
			}
			
			// 判断resultStatus 为9000则代表支付成功
			switch (Integer.valueOf(resultStatus)) {
			case 9000:// 支付成功		
				ret.put("respCode", CallResult.CALL_MHT_SUCCESS.code);
				break;
			case 4000:// 支付失败
				ret.put("respCode", CallResult.CALL_MHT_FAIL.code);
				ret.put("errorCode", ErrorCode.PE004.name());
				ret.put("respMsg", "渠道方交易失败");
				break;
			case 6001:// 交易取消				
				ret.put("respCode", CallResult.CALL_MHT_CANCEL.code);
				break;
			case 6002:// 网络连接超时
				ret.put("respCode", CallResult.CALL_MHT_FAIL.code);
				ret.put("errorCode", ErrorCode.PE002.name());
				ret.put("respMsg", "网络连接超时");
				break;
			// 8000 is reported exactly like 4000, with PE004 and the same message.
			case 8000:
				ret.put("respCode", CallResult.CALL_MHT_FAIL.code);
				ret.put("errorCode", ErrorCode.PE004.name());
				ret.put("respMsg", "渠道方交易失败");
				break;
			default:// 其他值表示其它错误
				ret.put("respCode", CallResult.CALL_MHT_UNKNOWN.code);
				ret.put("errorCode", ErrorCode.PE010.name());
				ret.put("respMsg", "渠道方其他未知失败");
				break;
			}
		}
		String respCode = (String) ret.get("respCode");
		String errorCode = (String) ret.get("errorCode");
		String respMsg = (String) ret.get("respMsg");
		if(CallResult.CALL_MHT_SUCCESS.code.equals(respCode)){
			ResultDispatcherHolder.instance.notifySuccess();
		}
		if(CallResult.CALL_MHT_FAIL.code.equals(respCode)){
			ResultDispatcherHolder.instance.notifyFail(errorCode, respMsg);
		}
		if(CallResult.CALL_MHT_CANCEL.code.equals(respCode)){
			ResultDispatcherHolder.instance.notifyCancel();
		}
		if(CallResult.CALL_MHT_UNKNOWN.code.equals(respCode)){
			ResultDispatcherHolder.instance.notifyUnknown(respMsg);
		}
		activity.onPayFinished();
		PayStateHolder.instance.reset();
	}
	
}
