/*
 * Subclass keeps the ResponseBean<AlBean> generic type visible to Jackson at runtime.
 */
package login.api

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.utils.bean.AlBean

class AppParamTypeRef : TypeReference<ResponseBean<AlBean>>() {
}
