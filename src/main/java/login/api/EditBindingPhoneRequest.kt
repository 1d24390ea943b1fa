/*
 * Signed request for the path that edits a bound phone; the reply is decoded as a ResponseBean of
 * unspecified data.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class EditBindingPhoneRequest: SignedRequest<ResponseBean<*>>() {
    override fun url(): String {
        return "/api/user/editBindingPhone"
    }

    override fun createTypeReference(): TypeReference<*> {
        return EditBindingPhoneTypeRef()
    }
}
