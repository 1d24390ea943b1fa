package app.sdk.bootstrap

import android.widget.TextView
import app.net.ssl.SdkUtils
import app.session.SignedRequest
import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * Reply to the phone-code request: on success the get-code view is disabled (the code was sent);
 * either way the server's message is shown.
 */
open class PhoneCodeCallback(private val tvGetCode: TextView?) : SignedRequest.ResponseCallback<ResponseBean<*>>() {

    override fun onSuccess(data: ResponseBean<*>) {
        tvGetCode?.isEnabled = false
        SdkUtils.showToast(data.msg)
    }

    override fun onFailure(bean: ResponseBean<*>?) {
        SdkUtils.showToast(bean?.msg)
    }
}
