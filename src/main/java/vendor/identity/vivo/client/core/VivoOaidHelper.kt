package vendor.identity.vivo.client.core

import android.content.Context
import android.net.Uri

/** Reads the OAID from the vivo id provider, when the device has one. */
class VivoOaidHelper private constructor() {

    /** Queries the provider for the id (type 0: OAID) and keeps it in oaid. */
    fun requestOaid(type: Int, appId: String?) {
        try {
            context.contentResolver.query(Uri.parse(OAID_URI), null, null, null, null)?.use { cursor ->
                if (cursor.moveToNext()) {
                    oaid = cursor.getString(cursor.getColumnIndex("value"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val OAID_URI = "content://com.vivo.vms.IdProvider/IdentifierId/OAID"

        lateinit var context: Context
        var instance: VivoOaidHelper? = null
        var isSupported = false
        var oaid: String? = null
        var oaidObserver: VivoObserver? = null

        @Synchronized
        fun getInstance(context: Context): VivoOaidHelper {
            if (instance == null) {
                this.context = context.applicationContext
                isSupported = context.packageManager.resolveContentProvider("com.vivo.vms.IdProvider", 0) != null
                instance = VivoOaidHelper()
            }
            return instance!!
        }
    }
}
