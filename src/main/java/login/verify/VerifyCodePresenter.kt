/*
 * Packs phone, code and uid unchanged into a VerifyCodeV3Request whose callback wraps the model,
 * then reacts through a listener set on that model: success calls changeSuccess on the view,
 * errors toast the reply's msg.
 */
package login.verify

import app.net.ssl.SdkUtils
import app.sdk.core.base.mvp.BasePresenter
import sdk.game.core.login.contract.PhoneCodeContract
import sdk.game.core.login.contract.VerifyCodeView
import sdk.game.core.login.callback.VerificationCallback
import com.galravex.gamesdk.login.model.VerificationModel
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.VerifyCodeV3Request

/**
 * Sends the phone verification code and tells the view when the model reports success.
 **/
class VerifyCodePresenter : BasePresenter<VerifyCodeView>(), PhoneCodeContract {

    /**
     * Shared by verifyCode, which hands it to each request's callback, and setCallback, which
     * installs the listener on it.
     */
    var model = VerificationModel()

    override fun verifyCode(phone: String, code: String, uid: String) {
        val params = mutableMapOf<String?, Any?>()
        params["phone"] = phone
        params["code"] = code
        params["uid"] = uid
        model.run {
            val request = VerifyCodeV3Request()
            // Inside run, this is the model, not the presenter.
            request.callback = VerificationCallback(this)
            request.request(params)
        }
    }

    override fun setCallback() {
        model.callback = object : VerificationModel.Listener {
            override fun onSuccess() {
                view().changeSuccess()
            }

            override fun onError(data: ResponseBean<*>) {
                SdkUtils.showToast(data.msg)
            }
        }
    }
}
