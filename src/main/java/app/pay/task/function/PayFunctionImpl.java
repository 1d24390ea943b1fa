package app.pay.task.function;

import app.pay.task.PayTask2;

public final class PayFunctionImpl implements PayFunction {

    public final PayTask2 task;

    public PayFunctionImpl(PayTask2 task) {
        this.task = task;
    }
}
