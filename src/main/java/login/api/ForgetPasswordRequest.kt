/*
 * Signed request for the forgotten-password path; ForgetPasswordTypeRef makes its reply decode as
 * ResponseBean<ChangePhoneBean>, though the override only promises TypeReference<*>.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.ChangePhoneBean
import com.galravex.gamesdk.network.bean.ResponseBean

class ForgetPasswordRequest: SignedRequest<ResponseBean<ChangePhoneBean>>() {
    override fun url(): String {
        return "/api/user/forgetPasswordV3"
    }

    override fun createTypeReference(): TypeReference<*> {
        return ForgetPasswordTypeRef()
    }
}
