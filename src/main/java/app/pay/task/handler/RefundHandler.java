package app.pay.task.handler;

import app.pay.task.PayTask2;

import payment.core.ServerAddresses;

public final class RefundHandler extends BasePayHandler {
    public RefundHandler(PayTask2 params) {
        super(params);
    }

    @Override
    public final String requestData(String... params) {
        return postWithRetry(ServerAddresses.urlIu, params[0]);
    }
}
