/*
 * Wraps a bound binder and reads two values by raw transaction: code 1 replies with a string, and
 * code 2 with an int that counts as true when non-zero.
 */
package oaid.sdk.core.vendor.service

import android.os.IBinder
import android.os.Parcel

/** Reads the id and the tracking-limit flag from the bound open-device-id binder. */
class HuaweiIdInterface(private val binder: IBinder) {

    fun getOaid(): String? = call(1) { it.readString() }

    fun isOaidTrackLimited(): Boolean = call(2) { it.readInt() != 0 }

    /**
     * Writes the DESCRIPTOR token, lets readException rethrow a remote error, then reads; both
     * parcels are recycled in finally even if transact throws.
     */
    private fun <T> call(code: Int, read: (Parcel) -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            binder.transact(code, data, reply, 0)
            reply.readException()
            return read(reply)
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"
    }
}
