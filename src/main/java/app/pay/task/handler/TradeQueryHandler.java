/*
 * Posts only data[0] to ServerAddresses.urlItu through BasePayHandler.postWithRetry;
 * PayRequestTask picks this handler for QUERY_TRADE_RESULT.
 */
package app.pay.task.handler;

import app.pay.task.PayRequestTask;

import payment.core.ServerAddresses;

public final class TradeQueryHandler extends BasePayHandler {
    public TradeQueryHandler(PayRequestTask task) {
        super(task);
    }

    @Override
    public final String requestData(String... data) {
        return postWithRetry(ServerAddresses.urlItu, data[0]);
    }
}
