package app.pay.task.function;

/**
 * The function a pay task runs with.
 */
public interface PayFunction {
}
