/*
 * Forwards a signed request's outcome to the model's callback, which may be unset.
 */
package sdk.game.core.login.callback

import app.session.SignedRequest
import com.galravex.gamesdk.login.model.VerificationModel
import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * Reports the code check's reply to the model's listener.
 */
class VerificationCallback(private val model: VerificationModel) : SignedRequest.ResponseCallback<ResponseBean<*>>() {

    override fun onSuccess(data: ResponseBean<*>) {
        model.callback?.onSuccess()
    }

    override fun onFailure(bean: ResponseBean<*>?) {
        // A failure that arrives without a bean reaches no listener, and with no callback set
        // neither outcome is reported.
        bean?.let { model.callback?.onError(it) }
    }
}
