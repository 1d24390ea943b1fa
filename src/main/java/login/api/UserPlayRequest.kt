/*
 * Signed request to the user-play path; the reply is read as a ResponseBean with wildcard data.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class UserPlayRequest: SignedRequest<ResponseBean<*>>() {
    override fun url(): String {
        return "/api/user/user_play"
    }

    override fun createTypeReference(): TypeReference<*> {
        return UserPlayTypeRef()
    }
}
