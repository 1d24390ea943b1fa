package oaid.sdk.core.vendor.helper

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

class OppoIdHelper(context: Context) : BinderIdHelper(context) {
    /** SHA1 hex of this app's first signature, sent with the package name; null when unreadable. */
    fun getSign(): String? = try {
        @Suppress("DEPRECATION")
        val signatures = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        MessageDigest.getInstance("SHA1").digest(signatures!![0].toByteArray())
            .joinToString("") { String.format("%02x", it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
