/*
 * Signed request for the password-change path; the reply is decoded only as a ResponseBean of
 * wildcard data.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class ModifyPasswordRequest: SignedRequest<ResponseBean<*>>() {
    override fun url(): String {
        return "/api/user/modifyPassword"
    }

    override fun createTypeReference(): TypeReference<*> {
        return ModifyPasswordTypeRef()
    }
}
