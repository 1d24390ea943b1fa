/*
 * Signed request posting to the same password-change path as ModifyPasswordRequest, decoded
 * through its own wildcard ResponseBean token.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class ModifyPasswordSecondRequest: SignedRequest<ResponseBean<*>>(){
    override fun url(): String {
        return "/api/user/modifyPassword"
    }

    override fun createTypeReference(): TypeReference<*> {
        return ModifyPasswordSecondTypeRef()
    }
}
