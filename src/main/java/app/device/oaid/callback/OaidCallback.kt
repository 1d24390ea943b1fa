package app.device.oaid.callback

/** The one OAID listener: registered with SdkUtils.registerOaidListener, called by OaidFetcher. */
interface OaidCallback {
    /** The id found, or ""/null when no device service gave one. */
    fun onOaidReceived(oaid: String?)
}
