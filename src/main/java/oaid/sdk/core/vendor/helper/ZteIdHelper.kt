package oaid.sdk.core.vendor.helper

import android.content.Context
import oaid.sdk.core.config.OaidManager

class ZteIdHelper(val context: Context) {
    /** No id service of this family is known to this SDK, so the lookup finds nothing. */
    fun getOaid(): String {
        OaidManager.log("ZteDeviceIDHelper", "getOAID no id service")
        return ""
    }
}
