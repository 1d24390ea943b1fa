package app.device.oaid.msa

import android.util.Log
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/** Hands the OAID the MSA service (older form) supplies to the listener; stat is the init start time. */
class Oaid25Callback(private val stat: Long, private val listener: Oaid25Listener?) : IIdentifierListener {
    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        val oaid = if (isSupport && supplier != null) supplier.oaid else null
        Log.d("KS_LOG", "[OADIDSDKHelper25]:time=" + (System.currentTimeMillis() - stat) + "--oaid=" + oaid)
        listener?.onOaid(oaid)
    }

    override fun onSupport(supplier: IdSupplier?) {
        OnSupport(supplier != null && supplier.isSupported, supplier)
    }
}
