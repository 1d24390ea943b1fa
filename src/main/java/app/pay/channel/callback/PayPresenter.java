/*
 * Single-method callback interface that receives a PayResult through onResult.
 */
package app.pay.channel.callback;

import app.pay.task.model.PayResult;

public interface PayPresenter {

    void onResult(PayResult payResult);
}
