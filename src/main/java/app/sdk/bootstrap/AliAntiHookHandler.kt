/*
 * Handles the anti-cheat parameter response. When switch is zero or below and saf_appid is
 * non-empty, it copies that id into SdkCore.token; every other case, failure included, only logs.
 */
package app.sdk.bootstrap

import android.util.Log
import app.session.SignedRequest
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.utils.bean.AlBean

/**
 * Fetches the Ali anti-cheat key:
 *  • switch > 0 → log “反外挂关闭”.
 *  • switch ≤ 0 → store saf_appid into SdkCore.token.
 */
class AliAntiHookHandler : SignedRequest.ResponseCallback<ResponseBean<AlBean>>() {

    override fun onSuccess(data: ResponseBean<AlBean>) {
        // A success with no payload returns silently, and SdkCore.token keeps whatever it held.
        val bean = data.data ?: return
        if (bean.switch <= 0) {
            if (bean.saf_appid != "") {
                Log.e("GameSDKConstant", "阿里反外挂KEY：" + bean.saf_appid)
                SdkCore.token = bean.saf_appid
            } else {
                Log.e("GameSDKConstant", "阿里反外挂数据为空")
            }
        } else {
            Log.d("GameSDKConstant", "反外挂关闭")
        }
    }

    override fun onFailure(bean: ResponseBean<*>?) {
        Log.e("GameSDKConstant", "反外挂请求失败")
    }
}
