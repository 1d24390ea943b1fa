/*
 * Handles the one-tap login config response. It stores businessId and the switch into GameConfig
 * only when switch equals 1 and the id is non-empty. In every other case, failure included,
 * GameConfig keeps its previous values.
 */
package app.sdk.bootstrap

import android.util.Log
import app.session.GameConfig
import app.session.SignedRequest
import com.galravex.gamesdk.login.bean.InitYiDunBean
import com.galravex.gamesdk.network.bean.ResponseBean

/** Pulls YiDun one-tap-login config (businessId + on/off) into GameConfig. */
class YiDunConfigHandler : SignedRequest.ResponseCallback<ResponseBean<InitYiDunBean>?>() {

    override fun onFailure(data: ResponseBean<*>?) {}

    override fun onSuccess(data: ResponseBean<InitYiDunBean>?) {
        Log.e("GAMESDKCONTANT", data?.data?.businessId.toString())
        if (data?.data != null && data.data.switch == 1) {
            if (!data.data.businessId.isNullOrEmpty()) {
                data.data.businessId?.let { GameConfig.businessId = it }
                // The !! cannot throw here, because switch was just compared equal to 1.
                GameConfig.switchValue = data.data.switch!!
                Log.e("GameSDKConstant", "易盾参数:" + GameConfig.businessId)
            } else {
                Log.e("GameSDKConstant", "易盾一键登录参数为空")
            }
        }
    }
}
