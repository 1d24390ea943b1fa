/*
 * Signed request to the sync-report path; only a ResponseBean with wildcard data is decoded from
 * the reply.
 */
package login.api

import app.session.SignedRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

class SyncReportRequest: SignedRequest<ResponseBean<*>>() {
    override fun url(): String {
        return "/api/report/syncreportRet"
    }

    override fun createTypeReference(): TypeReference<*> {
        return SyncReportTypeRef()
    }
}
