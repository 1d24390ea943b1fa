/*
 * Preserves ResponseBean<InitBean> at runtime so Jackson can decode the promote-amount reply.
 */
package login.api

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.utils.bean.InitBean

class PromoteAmountTypeRef : TypeReference<ResponseBean<InitBean>>() {
}
