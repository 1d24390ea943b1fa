/*
 * Jackson type token that preserves ResponseBean<InitYiDunBean> for decoding the Yidun
 * initialisation reply.
 */
package login.api

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.login.bean.InitYiDunBean
import com.galravex.gamesdk.network.bean.ResponseBean

class InitYidunTypeRef : TypeReference<ResponseBean<InitYiDunBean>>() {
}
