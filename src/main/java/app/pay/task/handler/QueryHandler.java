package app.pay.task.handler;

import app.pay.task.PayTask2;

import payment.core.ServerAddresses;

/**
 * 查询交易结果
 */
public final class QueryHandler extends BasePayHandler {
    public QueryHandler(PayTask2 params) {
        super(params);
    }

    @Override
    public final String requestData(String... data) {
        return postWithRetry(ServerAddresses.urlIstu, data[0]);
    }
}
