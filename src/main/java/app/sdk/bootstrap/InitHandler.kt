/*
 * Handles the init response by setting up as many as three analytics SDKs in turn, each only when
 * its own key in the payload is non-empty, so one missing key skips only that SDK. Kuaishou setup
 * goes through the shared KsSdk instance, which its initialized flag guards. It then records the
 * device id in KuaiShouConfig and registers a MainThreadForwarder as the OAID listener. A failed
 * request only logs.
 */
package app.sdk.bootstrap

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import app.session.SignedRequest
import com.umeng.commonsdk.UMConfigure
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.utils.bean.InitBean
import app.net.ssl.SdkUtils
import kuaishou.analytics.sdk.core.KsConfig
import kuaishou.analytics.sdk.core.KsSdk
import kuaishou.analytics.sdk.event.AnalyticsEvent

/**
 * Bootstrap onSuccess: initializes Umeng (友盟), Juliang (巨量),
 * and Kuaishou (快手) analytics SDKs from the server-supplied keys.
 */
class InitHandler : SignedRequest.ResponseCallback<ResponseBean<InitBean>?>() {

    override fun onSuccess(data: ResponseBean<InitBean>?) {
        // A null response or payload stops here, before any SDK is touched.
        if (data == null || data.data == null) {
            Log.e("GameSDKConstant", "data数据为空")
            return
        }
        Log.d("GameSDKConstant", "data数据不为null")

        if (data.data.umeng_appkey != "") {
            Log.e("GameSDKConstant", "友盟KEY" + data.data.umeng_appkey)
            UMConfigure.init(
                SdkCore.mContext, data.data.umeng_appkey,
                data.data.umeng_channel, UMConfigure.DEVICE_TYPE_PHONE, ""
            )
            Log.d("GameSDKConstant", "执行友盟初始化")
        } else {
            Log.e("GameSDKConstant", "友盟数据为空")
        }

        if (data.data.jl_appkey != "") {
            Log.e("GameSDKConstant", "巨量数据AppKey：" + data.data.jl_appkey + "巨量数据AppChannel:" + data.data.jl_channel)
            JuLiangReporter.getInstance()
                .initSdk(SdkCore.mContext, data.data.jl_appkey, data.data.jl_channel)
        } else {
            Log.e("GameSDKConstant", "巨量数据为空")
        }

        if (data.data.ks_appkey != "") {
            Log.e("GameSDKConstant", "快手参数：" + data.data.ks_appkey + "--" + data.data.ks_appname)
            val kuaiShouConfig = KuaiShouConfig.getInstance()
            val context = SdkCore.mContext
            val ksAppKey = data.data.ks_appkey
            val ksAppName = data.data.ks_appname
            val ksChannel = data.data.ks_channek
            kuaiShouConfig.appKey = ksAppKey
            Log.d("KuaiShouConfig", "init")
            val appKey = kuaiShouConfig.appKey
            val holder = KsSdk.Holder.INSTANCE
            val sdk = holder.instance
            // The Kuaishou SDK is set up only once
            synchronized(sdk) {
                // The flag is checked and set inside the lock, so a repeated or concurrent success
                // skips configuration and start and keeps the first keys and channel.
                if (!sdk.initialized) {
                    sdk.initialized = true
                    sdk.context = context.applicationContext
                    sdk.appKey = appKey
                    sdk.appName = ksAppName
                    sdk.channel = ksChannel
                    // packageName is read from the application context assigned two lines above,
                    // so these assignments must stay in this order.
                    sdk.packageName = sdk.context.packageName
                    KsConfig.logTag = "KS_LOG_1.0.9"
                    KsConfig.logEnabled = true
                    KsConfig.debugMode = false
                    KsConfig.init(sdk.context)
                    sdk.start()
                }
            }
            // The activation event sits outside the synchronized block, so every successful init
            // response sends it, even when the SDK was already started.
            holder.instance.onEvent(AnalyticsEvent("EVENT_ACTIVE"))
            var imei: String? = ""
            // deviceId can throw, for example a SecurityException without phone-state permission.
            // The exception is printed, imei stays "", and setup continues.
            try {
                imei = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            kuaiShouConfig.imei = imei
            SdkUtils.registerOaidListener(context, MainThreadForwarder(kuaiShouConfig))
            Log.e("KuaiShouConfig", "init: imei:" + kuaiShouConfig.imei + "---oaid:" + kuaiShouConfig.oaId)
            Log.d("KuaiShouConfig", "快手初始化成功")
        } else {
            Log.e("GameSDKConstant", "快手数据为空")
        }
    }

    override fun onFailure(data: ResponseBean<*>?) {
        Log.d("GameSDKConstant", "初始化请求失败")
    }
}
