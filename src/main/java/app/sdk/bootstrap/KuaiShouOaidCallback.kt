/*
 * Takes an OAID on whatever thread delivers it and posts it to the main looper, where it is
 * written to GameConfig.KuaiShouOaid and logged. The single companion instance is what
 * PermissionCallback registers.
 */
package app.sdk.bootstrap

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.device.oaid.callback.OaidCallback
import app.session.GameConfig

/** Stores the OAID under GameConfig.KuaiShouOaid on the main thread. */
class KuaiShouOaidCallback : OaidCallback {

    companion object {
        val instance: KuaiShouOaidCallback = KuaiShouOaidCallback()
    }

    private class OaidPostRunnable(private val oaid: String?) : Runnable {
        override fun run() {
            GameConfig.KuaiShouOaid = oaid
            Log.e("GameSDKConstant", "Kuaishouoaid===$oaid")
        }
    }

    override fun onOaidReceived(oaid: String?) {
        Handler(Looper.getMainLooper()).post(OaidPostRunnable(oaid))
    }
}
