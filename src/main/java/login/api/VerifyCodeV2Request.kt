/*
 * Signed request for the verifyCodeV2 path; the reply is decoded as a ResponseBean with wildcard
 * data.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class VerifyCodeV2Request: SignedRequest<ResponseBean<*>>() {
    override fun url(): String {
        return "/api/user/verifyCodeV2"
    }

    override fun createTypeReference(): TypeReference<*> {
        return VerifyCodeV2TypeRef()
    }
}
