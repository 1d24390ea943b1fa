/*
 * Keeps ResponseBean<JuLiangBean> available to Jackson at runtime for the juliang report reply.
 */
package login.api

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.JuLiangBean
import com.galravex.gamesdk.network.bean.ResponseBean

class JuLiangTypeRef : TypeReference<ResponseBean<JuLiangBean>>() {
}
