/*
 * Carries the pay task a function belongs to, so each handler can be built with that task.
 */
package app.pay.task.function;

import app.pay.task.PayRequestTask;

public final class PayFunctionImpl implements PayFunction {

    public final PayRequestTask task;

    public PayFunctionImpl(PayRequestTask task) {
        this.task = task;
    }
}
