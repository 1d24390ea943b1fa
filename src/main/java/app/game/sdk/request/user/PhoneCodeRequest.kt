package app.game.sdk.request.user

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.VerifyCodeV2Request
import login.api.VerifyCodeV2TypeRef

/**
 * Asks for a code sent to the phone; path and decoding as login.api.VerifyCodeV2Request.
 */
class PhoneCodeRequest : SignedRequest<ResponseBean<*>>() {

    var listener: SignedRequest.ResponseCallback<*>? = null

    override fun url(): String {
        return VerifyCodeV2Request().url()
    }

    override fun createTypeReference(): TypeReference<*> {
        return VerifyCodeV2TypeRef()
    }

    /** Sends params with listener as the callback. */
    fun post(params: MutableMap<String, String>) {
        callback = listener
        request(HashMap<String?, Any?>(params))
    }
}
