/*
 * Starts each remote request as a PayRequestTask bound to the most recently registered request,
 * and records the task by function code.
 */
package app.task;

import java.util.HashMap;
import payment.funcode.FunCode;
import payment.funcode.RemoteService;
import app.pay.task.PayRequestTask;
import app.request.BaseRequest;
import paysdk.plugin.core.view.PayView;

/**
 * 任务处理管理器，统一管理所有任务的执行
 */
public final class TaskManager {

	/**
	 * Static, so every TaskManager shares it; PayState.TaskStopper cancels and clears these tasks.
	 */
	public static HashMap tasks = new HashMap();

	public BaseRequest request = null;
	
	public final static TaskManager getInstance(){return TaskManagerHolder.instance;}

	public final void setRequest(BaseRequest request) {
		this.request = request;
	}
	
	public final void execute(RemoteService service,FunCode functionCode,PayView view,String ... args) {
		PayRequestTask task = new PayRequestTask(request,service,functionCode,view);
		task.execute(args);
		// A later task with the same code replaces the entry, so only the latest one is left for
		// TaskStopper.
		tasks.put(functionCode, task);
	}

}
