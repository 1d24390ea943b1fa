/*
 * Binds the app-parameter endpoint path to a signed request whose reply is read as a ResponseBean
 * wrapping AlBean, via AppParamTypeRef.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.utils.bean.AlBean

class AppParamRequest: SignedRequest<ResponseBean<AlBean>>() {
    override fun url(): String {
        return "/api/user/appParam"
    }

    override fun createTypeReference(): TypeReference<ResponseBean<AlBean>> {
        return AppParamTypeRef()
    }
}
