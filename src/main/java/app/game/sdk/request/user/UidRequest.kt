package app.game.sdk.request.user

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.ForgetPasswordRequest
import login.api.ForgetPasswordTypeRef

/**
 * Sends the account's uid on the forgot-password path; path and decoding as login.api.ForgetPasswordRequest.
 */
class UidRequest : SignedRequest<ResponseBean<*>>() {

    var listener: SignedRequest.ResponseCallback<*>? = null

    override fun url(): String {
        return ForgetPasswordRequest().url()
    }

    override fun createTypeReference(): TypeReference<*> {
        return ForgetPasswordTypeRef()
    }

    /** Sends params with listener as the callback. */
    fun post(params: MutableMap<String, String>) {
        callback = listener
        request(HashMap<String?, Any?>(params))
    }
}
