/*
 * Signed request to the juliang report path; its reply decodes as ResponseBean<JuLiangBean>
 * through JuLiangTypeRef.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.JuLiangBean
import com.galravex.gamesdk.network.bean.ResponseBean

class JuLiangRequest: SignedRequest<ResponseBean<JuLiangBean>>() {
    override fun url(): String {
        return "/api/report/juliang"
    }

    override fun createTypeReference(): TypeReference<*> {
        return JuLiangTypeRef()
    }
}
