/*
 * Signed request for the promote-amount path; the typed override returns a token that decodes the
 * reply as ResponseBean<InitBean>.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.utils.bean.InitBean

class PromoteAmountRequest : SignedRequest<ResponseBean<InitBean>>() {
    override fun url(): String {
        return "/api/user/getPromoteAmount"
    }

    override fun createTypeReference(): TypeReference<ResponseBean<InitBean>> {
        return PromoteAmountTypeRef()
    }
}
