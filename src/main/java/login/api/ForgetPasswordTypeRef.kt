/*
 * Subclass keeps ResponseBean<ChangePhoneBean> visible to Jackson at runtime despite generic
 * erasure.
 */
package login.api

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.ChangePhoneBean
import com.galravex.gamesdk.network.bean.ResponseBean

class ForgetPasswordTypeRef : TypeReference<ResponseBean<ChangePhoneBean>>() {
}
