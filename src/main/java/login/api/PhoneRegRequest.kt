/*
 * Signed phone-registration request whose reply decodes as ResponseBean<LoginBean>, the same shape
 * that login replies use.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean

class PhoneRegRequest : SignedRequest<ResponseBean<LoginBean>>() {
    override fun url(): String {
        return "/api/user/phoneReg"
    }

    override fun createTypeReference(): TypeReference<*> {
        return PhoneRegTypeRef()
    }
}
