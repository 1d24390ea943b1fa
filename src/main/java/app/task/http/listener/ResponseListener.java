package app.task.http.listener;

import app.pay.task.model.PayResult;

/**
 * Receives the results of the pay tasks; each listener overrides the steps it handles.
 */
public abstract class ResponseListener {

    public void onSuccess(PayResult result) {
    }

    public void onTimeout(PayResult result) {
    }

    public void onCancel(PayResult result) {
    }

    public void onVoucher(PayResult result) {
    }

    public void handleResult(PayResult result) {
    }

    public void handleTimeout(PayResult result) {
    }

    public void hideLoading(PayResult result) {
    }

    public void startPayment(PayResult result) {
    }
}
