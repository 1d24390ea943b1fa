/*
 * Reports a payment outcome to two listeners held in PayStateHolder. The activity gets a
 * reflective onActivityResult call with an Intent carrying respCode and, where present, errorCode
 * and respMsg. The merchant's ReceivePayResult gets a ResponseParams with the same values. Each
 * listener is skipped when it is null. Cancel and success send fixed messages ("cancel",
 * "success"), while fail and unknown pass the caller's message on.
 */
package app.result;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import payment.result.CallResult;
import app.log.Logger2;
import app.state.PayStateHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ResultDispatcher {

	public void notifyCancel(){
		if(PayStateHolder.instance.activity != null){//通知界面
			
			Intent resultIntent = new Intent();
			Bundle bundleData = new Bundle();
			bundleData.putString("respCode", CallResult.CALL_MHT_CANCEL.code);		
			resultIntent.putExtras(bundleData);
			// Request code 0 and result code 1 are the same for all four outcomes, so only the
			// Intent extras tell them apart.
			invokeActivityResult(0,1,resultIntent);

		}
		if(PayStateHolder.instance.payResultReceiver != null){//通知商户
			ResponseParams params = new ResponseParams();
			params.respCode = CallResult.CALL_MHT_CANCEL.code;
			params.respMsg = "cancel";
			PayStateHolder.instance.payResultReceiver.onIpaynowTransResult(params);
		}
	}
	
	public void notifySuccess(){
		if(PayStateHolder.instance.activity != null){//通知界面
			Intent resultIntent = new Intent();
			Bundle bundleData = new Bundle();
			bundleData.putString("respCode", CallResult.CALL_MHT_SUCCESS.code);		
			resultIntent.putExtras(bundleData);
			invokeActivityResult(0,1,resultIntent);

		}
		if(PayStateHolder.instance.payResultReceiver != null){//通知商户
			ResponseParams params = new ResponseParams();
			params.respCode = CallResult.CALL_MHT_SUCCESS.code;
			params.respMsg = "success";
			PayStateHolder.instance.payResultReceiver.onIpaynowTransResult(params);
		}
	}
	
	public void notifyFail(String errorCode,String errorMessage){
		if(PayStateHolder.instance.activity != null){//通知界面

			Intent resultIntent = new Intent();
			Bundle bundleData = new Bundle();		
			bundleData.putString("respCode", CallResult.CALL_MHT_FAIL.code);
			// errorCode is sent only for failures; notifyUnknown sends respMsg without it.
			bundleData.putString("errorCode", errorCode);
			bundleData.putString("respMsg", errorMessage);
			resultIntent.putExtras(bundleData);
			invokeActivityResult(0,1,resultIntent);

		}
		if(PayStateHolder.instance.payResultReceiver != null){//通知商户
			ResponseParams params = new ResponseParams();
			params.respCode = CallResult.CALL_MHT_FAIL.code;
			params.errorCode = errorCode;
			params.respMsg = errorMessage;
			PayStateHolder.instance.payResultReceiver.onIpaynowTransResult(params);
		}
	}
	
	public void notifyUnknown(String errorMessage){
		if(PayStateHolder.instance.activity != null){//通知界面

			Intent resultIntent = new Intent();
			Bundle bundleData = new Bundle();		
			bundleData.putString("respCode", CallResult.CALL_MHT_UNKNOWN.code);
			bundleData.putString("respMsg", errorMessage);
			resultIntent.putExtras(bundleData);
			invokeActivityResult(0,1,resultIntent);

		}
		if(PayStateHolder.instance.payResultReceiver != null){//通知商户
			ResponseParams params = new ResponseParams();
			params.respCode = CallResult.CALL_MHT_UNKNOWN.code;
			params.respMsg = errorMessage;
			PayStateHolder.instance.payResultReceiver.onIpaynowTransResult(params);
		}
	}
	
    /**
     * getDeclaredMethod looks only at methods declared by the activity's own class, so the
     * activity must override onActivityResult itself. An inherited one raises
     * NoSuchMethodException, which is only logged. The activity must be non-null, which each
     * notify method checks first.
     */
    public final void invokeActivityResult(int requestCode, int resultCode, Intent intent){
        try {
        	
            Method onActivityResult = PayStateHolder.instance.activity.getClass().getDeclaredMethod("onActivityResult",Integer.TYPE,Integer.TYPE,Intent.class);
            // Lets the call reach the method whatever its access modifier.
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(PayStateHolder.instance.activity, requestCode, resultCode, intent);
        }catch (NoSuchMethodException e) {
			Log.e("paysdk", "未实现通知接口");
		}catch (IllegalAccessException e) {
            // These failures are logged and swallowed, so the merchant receiver is still notified
            // afterwards.
            Logger2.error("通知接口:非法参数");
        }catch (IllegalArgumentException e) {
            Logger2.error("通知接口:非法参数");
        }catch (InvocationTargetException e) {
            Logger2.error("通知接口:非法参数");
        }
    }
    
}
