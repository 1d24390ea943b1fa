package app.device.oaid.msa

/** Told the OAID the MSA service (newer form) supplied, or null. */
interface Oaid29Listener {
    fun onOaid(oaid: String?)
}
