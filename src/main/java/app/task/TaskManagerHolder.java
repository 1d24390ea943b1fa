/*
 * Holds the single TaskManager returned by TaskManager.getInstance.
 */
package app.task;

/**
 * TaskManager的单例
 */
public final class TaskManagerHolder {
	
	public static TaskManager instance = new TaskManager();
	
}
