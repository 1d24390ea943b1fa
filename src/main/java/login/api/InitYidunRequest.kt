/*
 * Signed request for the Yidun initialisation path; the override returns a typed
 * ResponseBean<InitYiDunBean> token, so callers get the exact reply type.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.InitYiDunBean
import com.galravex.gamesdk.network.bean.ResponseBean

class InitYidunRequest: SignedRequest<ResponseBean<InitYiDunBean>>() {
    override fun url(): String {
        return "/api/user/initYidun"
    }

    override fun createTypeReference(): TypeReference<ResponseBean<InitYiDunBean>> {
        return InitYidunTypeRef()
    }
}
