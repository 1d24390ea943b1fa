/*
 * Handler whose request step posts its first argument to ServerAddresses.urlIu; parsing and result
 * handling come from BasePayHandler.
 */
package app.pay.task.handler;

import app.pay.task.PayRequestTask;

import payment.core.ServerAddresses;

/**
 * 支付处理类
 */
public final class PayHandler extends BasePayHandler {
    public PayHandler(PayRequestTask task) {
        super(task);
    }

    // 得到 请求结果报文
    @Override
    public final String requestData(String... data) {
        return postWithRetry(ServerAddresses.urlIu, data[0]);
    }
}
