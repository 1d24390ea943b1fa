package app.state;

import android.app.Activity;
import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.presenter.BasePresenter;
import paysdk.plugin.core.view.PayView;

/**
 * 支付过程中的状态
 *
 */
public class PayState {
	
	public boolean paying = false;
	
	public boolean cancelled = false;
	
	public boolean finished = false;
	
	public boolean sdkStarted = false;
	
	public boolean autoReturn = true;
	
	public int maxRetries;
	
	public int retryCount;
	
	public int lastErrorCode;
	
	public String orderNo;
	
	public String payChannel;
	
	public RequestParams requestParams = null;
	
	public PayView payView = null;
	
	public Activity activity;
	
	public ReceivePayResult payResultReceiver;
	
	public BasePresenter presenter;
	
	
	public Context context;

	/**
	 * Clears only the request parameters, order number and presenter. Flags, counters, activity,
	 * view and result receiver keep their values across payments.
	 */
	public void reset()
	{
		requestParams = null;
		orderNo = null;
		presenter = null;
		System.gc();
	}
	
}
