package app.pay;

import com.ipaynow.plugin.presenter.PayMethodActivity;

import java.util.Date;

public final class TimeoutWatcher implements Runnable {

	public final PayMethodActivity activity;
	
	public final Date startTime;
	
	public TimeoutWatcher(PayMethodActivity activity, Date startTime) {
		super();
		this.activity = activity;
		this.startTime = startTime;
	}

	/**
	 * Loops without sleeping until payReturned is set or 20 seconds have passed since
	 * startTime. Only the timeout case posts TimeoutCallback to the UI thread.
	 */
	@Override
	public final void run() {
		boolean waiting = true;
		while(waiting){
			Date current = new Date(System.currentTimeMillis());					
			if((current.getTime() - startTime.getTime()) >= 20 * 1000){
				activity.runOnUiThread(new TimeoutCallback(this));
				waiting = false;
			}else{
				if(activity.payReturned){
					waiting = false;
				}
			}
		}		
	}

}
