/*
 * Posted to the UI thread by TimeoutWatcher once the wait limit passes; it reports a cancel,
 * resets PayState and finishes the activity.
 */
package app.pay;

import app.result.ResultDispatcherHolder;
import app.state.PayStateHolder;

public final class TimeoutCallback implements Runnable {
	
	public final TimeoutWatcher watcher;
	
	public TimeoutCallback(TimeoutWatcher watcher){
		this.watcher = watcher;
	}
	
	@Override
	public final void run() {
		//订单超时,发出取消通知
		ResultDispatcherHolder.instance.notifyCancel();
		PayStateHolder.instance.reset();
		watcher.activity.onPayFinished();
	}

}
