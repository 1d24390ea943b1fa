/*
 * Signed account-registration request; RegTypeRef makes the reply decode as
 * ResponseBean<LoginBean>, matching login replies.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean

class RegRequest: SignedRequest<ResponseBean<LoginBean>>() {
    override fun url(): String {
        return "/api/user/reg"
    }

    override fun createTypeReference(): TypeReference<*> {
        return RegTypeRef()
    }
}
