/*
 * Posts only data[0] to ServerAddresses.urlIstu through BasePayHandler.postWithRetry;
 * PayRequestTask picks this handler for QUERY_SK001_RESULT.
 */
package app.pay.task.handler;

import app.pay.task.PayRequestTask;

import payment.core.ServerAddresses;

/**
 * 查询交易结果
 */
public final class QueryHandler extends BasePayHandler {
    public QueryHandler(PayRequestTask task) {
        super(task);
    }

    @Override
    public final String requestData(String... data) {
        return postWithRetry(ServerAddresses.urlIstu, data[0]);
    }
}
