package app.sdk.bootstrap

import android.util.Log
import app.session.GameConfig
import app.session.SignedRequest
import com.galravex.gamesdk.login.bean.PrivacyBean
import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * Fetches the user protocol: stores it in GameConfig.protocol on success.
 */
class ProtocolHandler : SignedRequest.ResponseCallback<ResponseBean<PrivacyBean>>() {

    /**
     * A success with no payload is logged like an empty protocol.
     */
    override fun onSuccess(data: ResponseBean<PrivacyBean>) {
        if (data.data != null && data.data.protocol != "") {
            Log.d("GameSDKConstant", data.data.protocol)
            // An empty protocol keeps whatever GameConfig.protocol already held.
            GameConfig.protocol = data.data.protocol
        } else {
            Log.d("GameSDKConstant", "protocol为空!!!")
        }
    }

    override fun onFailure(data: ResponseBean<*>?) {
        Log.d("GameSDKConstant", "请求失败！！！")
    }
}
