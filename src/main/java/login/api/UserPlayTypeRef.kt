/*
 * Jackson token for a wildcard ResponseBean, used for user-play replies.
 */
package login.api

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class UserPlayTypeRef : TypeReference<ResponseBean<*>>() {
}
