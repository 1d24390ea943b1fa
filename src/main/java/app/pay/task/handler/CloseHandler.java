package app.pay.task.handler;

import app.pay.task.PayTask2;

import payment.core.ServerAddresses;

public final class CloseHandler extends BasePayHandler {
    public CloseHandler(PayTask2 params) {
        super(params);
    }

    @Override
    public final String requestData(String... data) {
        return postWithRetry(ServerAddresses.urlItu, data[0]);
    }
}
