/*
 * Jackson type token preserving ResponseBean<LoginBean> for Yidun login replies.
 */
package login.api

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean

class UserYidunLoginTypeRef : TypeReference<ResponseBean<LoginBean>>() {
}
