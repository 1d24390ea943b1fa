/*
 * Posts only data[0] to ServerAddresses.urlIu through BasePayHandler.postWithRetry; PayRequestTask
 * picks this handler for VOUCHER_GET.
 */
package app.pay.task.handler;

import app.pay.task.PayRequestTask;

import payment.core.ServerAddresses;

public final class VoucherHandler extends BasePayHandler {
    public VoucherHandler(PayRequestTask task) {
        super(task);
    }

    @Override
    public final String requestData(String... data) {
        return postWithRetry(ServerAddresses.urlIu, data[0]);
    }
}
