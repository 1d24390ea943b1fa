package oaid.sdk.core.vendor.helper

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue

/** A vendor id service binding: the connection puts the bound binder into queue for the lookup to take. */
open class BinderIdHelper(@JvmField val context: Context) {
    @JvmField
    val queue = LinkedBlockingQueue<IBinder>(1)

    @JvmField
    val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service != null) {
                queue.offer(service)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }
}
