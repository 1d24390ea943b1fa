/*
 * Signed Yidun login request; the override returns a ResponseBean<LoginBean> token, so the reply
 * shares the shape of the other login requests.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean

class UserYidunLoginRequest: SignedRequest<ResponseBean<LoginBean>>() {
    override fun url(): String {
        return "/api/user/userYidunLogin"
    }

    override fun createTypeReference(): TypeReference<ResponseBean<LoginBean>> {
        return UserYidunLoginTypeRef()
    }
}
