package app.wechat.open.sdk.media

import android.os.Bundle

/** A WeChat message; SdkUtils.toWxBundle writes it, with its media object, into a Bundle. */
class WxMediaMessage {
    var sdkVer = 0
    var title: String? = null
    var description: String? = null
    var thumbData: ByteArray? = null
    var mediaObject: IMediaObject? = null
    var mediaTagName: String? = null
    var messageAction: String? = null
    var messageExt: String? = null

    interface IMediaObject {
        fun writeToBundle(b: Bundle)
    }
}
