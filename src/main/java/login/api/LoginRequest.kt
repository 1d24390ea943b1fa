/*
 * Signed login request decoding its reply as ResponseBean<LoginBean>; it is open so
 * PhoneLoginRequest can reuse the decoding and swap only the path.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean

open class LoginRequest: SignedRequest<ResponseBean<LoginBean>>(){
    override fun url(): String {
        return "/api/user/login"
    }

    override fun createTypeReference(): TypeReference<*> {
        return LoginTypeRef()
    }
}
