package app.device.oaid.msa

import android.util.Log
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/** Hands the OAID the MSA service (newer form) supplies to the listener; stat is the init start time. */
class Oaid29Callback(private val stat: Long, private val listener: Oaid29Listener?) : IIdentifierListener {
    override fun onSupport(supplier: IdSupplier?) {
        val oaid = if (supplier != null && supplier.isSupported) supplier.oaid else null
        Log.d("KS_LOG", "[OADIDSDKHelper29]:time=" + (System.currentTimeMillis() - stat) + "--oaid=" + oaid)
        listener?.onOaid(oaid)
    }

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        onSupport(if (isSupport) supplier else null)
    }
}
