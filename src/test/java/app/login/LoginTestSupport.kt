package app.login

import android.os.Looper
import android.widget.TextView
import app.sdk.bootstrap.ProxyUtils
import app.session.SignedRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.RegRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Shared steps of the login tests: wait for replies, register on the stand-in, read the toast. */
object LoginTestSupport {

    fun until(millis: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Registers through the SDK's own RegRequest; returns the reply's login data. */
    fun register(account: String, password: String): LoginBean? {
        var reply: LoginBean? = null
        var done = false
        val request = RegRequest()
        request.callback = object : SignedRequest.ResponseCallback<ResponseBean<LoginBean>?>() {
            override fun onSuccess(data: ResponseBean<LoginBean>?) { reply = data?.data; done = true }
            override fun onFailure(bean: ResponseBean<*>?) { done = true }
        }
        request.request(mutableMapOf("account" to account, "password" to password))
        until { done }
        return reply
    }

    fun toastText(): String? = ShadowToast.getLatestToast()?.view
            ?.findViewById<TextView>(ProxyUtils.idOf("tv_toast_content"))?.text?.toString()
}
