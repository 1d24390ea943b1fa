package app.wechat.open.sdk.message

import android.os.Bundle

/** What SdkUtils.sendWxRequest sends to the target app's entry activity. */
class WxSendRequest {
    var targetPkgName: String? = null
    var targetClassName: String? = null
    var extras: Bundle? = null
    var content: String? = null
    var token: String? = null
}
