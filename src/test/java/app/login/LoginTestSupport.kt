package app.login

import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.sdk.bootstrap.ProxyUtils
import app.sdk.bootstrap.SdkCore
import app.session.GameConfig
import app.session.SignedRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.RegRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

/** Shared steps of the login tests: start the stand-in, wait for replies, register on it, read the toast. */
object LoginTestSupport {

    /** Starts the stand-in backend on a free port and points the SDK (base URL, context) at it. */
    fun startBackend(context: Context): StandInBackend = StandInBackend.start(0).also {
        GameConfig.baseUrl = it.baseUrl()
        SdkCore.mContext = context
    }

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
