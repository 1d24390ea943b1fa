package vendor.identity.vivo.client.core

import android.database.ContentObserver

/** Reads the id again when the vivo id provider reports a change. */
class VivoObserver(
    private val helper: VivoOaidHelper?,
    private val type: Int,
    private val appId: String?
) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        helper?.requestOaid(type, appId)
    }
}
