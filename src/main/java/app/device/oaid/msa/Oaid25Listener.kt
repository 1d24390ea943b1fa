package app.device.oaid.msa

/** Told the OAID the MSA service (older form) supplied, or null. */
interface Oaid25Listener {
    fun onOaid(oaid: String?)
}
