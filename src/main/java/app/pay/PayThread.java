/*
 * Runs the Alipay payV2 call off the calling thread and posts the returned map to
 * activity.payHandler. payStarted is set before the call. If the call throws, the error is only
 * logged and no message is posted, so the handler never runs.
 */
package app.pay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import app.log.Logger2;

import java.util.Map;

public final class PayThread extends Thread {

	public final String orderInfo;
	
	public final PayMethodActivity activity;
	
	public PayThread(PayMethodActivity activity,String orderInfo){
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	 
    @Override
	public final void run() {
		try {
			activity.payStarted = true;	
			PayTask alipay = new PayTask(activity);
			Logger2.info(orderInfo);
	        Map<String,String> ret = alipay.payV2(orderInfo,true);
	        Message msg = activity.payHandler.obtainMessage();
		    msg.obj = ret;
		    activity.payHandler.sendMessage(msg);
		}catch(Exception e){
			e.printStackTrace();
			Log.e("paysdk", "调起支付宝jar错误");
		}
	}
	 
}
