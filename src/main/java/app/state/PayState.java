package app.state;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.task.TaskManager;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.presenter.BasePresenter;
import paysdk.plugin.core.view.PayView;

/**
 * 支付过程中的状态
 *
 */
public class PayState {
	
	public boolean mainThreadChecked = false;
	
	public boolean permissionsChecked = false;
	
	public boolean initialized = false;
	
	public boolean libraryLoaded = false;
	
	public boolean autoReturn = true;
	
	public int maxRetries;
	
	public int retryCount;
	
	public int lastErrorCode;
	
	public String orderNo;
	
	/** The device and app information (JSON) collected for the current order and sent with it. */
	public String deviceInfo;
	
	/** Stops the pay tasks under way (after a crash, see ExceptionReporter). */
	public final TaskStopper taskStopper = new TaskStopper();
	
	public String version;
	
	public RequestParams requestParams = null;
	
	public PayView payView = null;
	
	public Activity activity;
	
	public ReceivePayResult payResultReceiver;
	
	public BasePresenter presenter;
	
	
	public Context context;

	/**
	 * Clears only the request parameters, order number, device info and presenter. Flags, counters,
	 * activity, view and result receiver keep their values across payments.
	 */
	public void reset()
	{
		requestParams = null;
		orderNo = null;
		deviceInfo = null;
		presenter = null;
		System.gc();
	}
	
	public static final class TaskStopper {
		public void stop() {
			for (Object task : TaskManager.tasks.values()) {
				((AsyncTask) task).cancel(true);
			}
			TaskManager.tasks.clear();
		}
	}
	
}
