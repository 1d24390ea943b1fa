/*
 * Signed request for the verifyCodeV3 path, which VerifyCodePresenter sends; the reply decodes as
 * a wildcard-data ResponseBean.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class VerifyCodeV3Request: SignedRequest<ResponseBean<*>>() {
    override fun url(): String {
        return "/api/user/verifyCodeV3"
    }

    override fun createTypeReference(): TypeReference<*> {
        return VerifyCodeV3TypeRef()
    }
}
