package vendor.identity.openid.client.core

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import oaid.sdk.core.vendor.helper.OppoIdHelper

/** The open-id service binding: service is the bound binder, lock is notified when it arrives. */
class OpenIdClient private constructor() {

    object Holder {
        val instance = OpenIdClient()
    }

    @Volatile
    var service: IBinder? = null
    val lock = Object()

    val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = binder
            synchronized(lock) {
                lock.notifyAll()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /** Reads the id of the given type ("OUID") for this package from the bound service. */
    fun readOuid(context: Context, type: String): String {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID")
            data.writeString(context.packageName)
            data.writeString(OppoIdHelper(context).getSign())
            data.writeString(type)
            service!!.transact(1, data, reply, 0)
            reply.readException()
            return reply.readString() ?: ""
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
