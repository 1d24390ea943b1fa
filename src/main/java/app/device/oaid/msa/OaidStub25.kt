package app.device.oaid.msa

import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/** Probe: calling it fails when the MSA classes cannot be loaded. */
class OaidStub25 : IIdentifierListener {
    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
    }

    override fun onSupport(supplier: IdSupplier?) {
    }
}
