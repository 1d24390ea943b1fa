package oaid.sdk.core.config

import android.content.Context
import android.os.Build
import android.util.Log
import app.device.oaid.callback.OaidCallback
import oaid.vendor.OaidFetcher

/** Holds the OAID, its listener and the lookup state; requestOaid runs OaidFetcher off the main thread. */
object OaidManager {
    /** SharedPreferences file that putValue writes to. */
    const val PREFS = "oaid_sdk"

    @JvmField
    var oaid: String? = ""
    @JvmField
    var callback: OaidCallback? = null
    @JvmField
    @Volatile
    var ready = false

    @JvmStatic
    fun requestOaid(context: Context) {
        Thread(OaidFetcher(context), "oaid-lookup").start()
    }

    @JvmStatic
    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    @JvmStatic
    fun putValue(context: Context, key: String, value: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** The ZTE family's system (FERRMEOS) under another manufacturer name. */
    @JvmStatic
    fun isSupportedSystem(): Boolean = "FERRMEOS".equals(Build.BRAND, true)

    /** The ZTE family's variant (SSUI) under another manufacturer name. */
    @JvmStatic
    fun isSupportedVariant(): Boolean = "SSUI".equals(Build.BRAND, true)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
