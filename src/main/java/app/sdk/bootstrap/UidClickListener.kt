package app.sdk.bootstrap

import android.widget.TextView
import app.net.ssl.SdkUtils
import app.session.SignedRequest
import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * Reply to the uid request: on success the commit button is disabled (the uid was accepted);
 * either way the server's message is shown.
 */
class UidClickListener(private val btnCommit: TextView?) : SignedRequest.ResponseCallback<ResponseBean<*>>() {

    override fun onSuccess(data: ResponseBean<*>) {
        btnCommit?.isEnabled = false
        SdkUtils.showToast(data.msg)
    }

    override fun onFailure(bean: ResponseBean<*>?) {
        SdkUtils.showToast(bean?.msg)
    }
}
