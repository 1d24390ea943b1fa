/*
 * Signed request for the phone-binding path; its reply is decoded only as a ResponseBean with an
 * unspecified data type.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class BindPhoneRequest: SignedRequest<ResponseBean<*>>() {
    override fun url(): String {
        return "/api/user/bindPhone"
    }

    override fun createTypeReference(): TypeReference<*> {
        return BindPhoneTypeRef()
    }
}
