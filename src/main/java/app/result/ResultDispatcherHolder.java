/*
 * Holds the shared ResultDispatcher used by the pay callbacks and handler.
 */
package app.result;

/**
 * 结果分配器类
 *
 */
public final class ResultDispatcherHolder {

	public static ResultDispatcher instance = new ResultDispatcher();
	
}
