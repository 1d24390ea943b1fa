/*
 * Gathers the static helpers a game SDK calls from many places: string encryption, hashing and hex
 * encoding, dp-to-pixel and RelativeLayout margin helpers, network, operator and IP lookups, OAID
 * and OUID device-identifier setup, WeChat intent building, and the SDK's dialogs and toasts.
 * Because everything sits in one object, its mutable fields are process-wide state. The OAID flags
 * make initOaid25 and initOaid29 return early once an attempt has started or failed, toast lets
 * each new toast cancel the last one, appDatabase caches the Room database, and initialized must
 * be true before getOuid runs. sendWxRequest builds its checksum with digestHexBytes, and the
 * dialog helpers resolve layouts and view ids by name through ProxyUtils before wiring click
 * listeners.
 */
package app.net.ssl

import android.app.Activity
import android.app.AlertDialog
import android.arch.persistence.room.Room
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.device.oaid.callback.OaidCallback
import app.device.oaid.msa.Oaid25Callback
import app.device.oaid.msa.Oaid25Listener
import app.device.oaid.msa.Oaid29Callback
import app.device.oaid.msa.Oaid29Listener
import app.device.oaid.msa.OaidStub25
import app.device.oaid.msa.OaidStub29
import app.wechat.open.sdk.media.WxMediaMessage
import app.wechat.open.sdk.message.WxSendRequest
import app.wechat.open.sdk.api.WxApi
import app.wechat.open.sdk.api.WxApiImpl
import app.wechat.open.sdk.util.WxUtil
import app.game.sdk.login.TitleClickListener
import app.game.sdk.request.user.PhoneCodeRequest
import app.game.sdk.request.user.UidRequest
import app.game.sdk.util.ChangePassClickListener
import app.game.sdk.util.ConfirmClickListener
import app.sdk.bootstrap.FastClickListener
import app.sdk.bootstrap.SdkCore
import app.game.sdk.util.NowBindPhoneClickListener
import app.sdk.bootstrap.PhoneCodeCallback
import app.sdk.bootstrap.ProxyUtils
import app.game.sdk.util.SuspensionChangeListener
import app.game.sdk.util.SuspensionWaitListener
import app.sdk.bootstrap.UidCallback
import app.game.sdk.util.WaitBindPhoneClickListener
import app.game.sdk.util.WaitPassClickListener

import vendor.identity.openid.client.core.OpenIdClient
import vendor.identity.vivo.client.core.VivoObserver
import vendor.identity.vivo.client.core.VivoOaidHelper

import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.cmic.sso.wy.auth.AuthnHelper
import com.google.gson.GsonBuilder
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.entity.CMPrefetchNumber
import com.netease.nis.quicklogin.entity.CTLoginAuth
import com.netease.nis.quicklogin.entity.CTPrefetchNumber
import com.netease.nis.quicklogin.entity.PreCheckEntity
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginListener
import com.galravex.gamesdk.R
import com.galravex.gamesdk.db.PayAppDataBase

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.regex.Pattern

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import oaid.sdk.core.config.OaidManager

import org.json.JSONException
import org.json.JSONObject

object SdkUtils {

    /**
     * getOuid throws a RuntimeException while this is false, so SDK start-up has to set it before
     * any OUID lookup.
     */
    var initialized = false
    /**
     * Starts null and is filled by the first getDatabase call, which then keeps returning the same
     * instance.
     */
    var appDatabase: PayAppDataBase? = null
    var lastResponseTime: Long = 0
    var lastRequestTime: Long = 0
    /**
     * Set just before the MSA init for the 29 variant and cleared only if that call throws; while
     * it is true, initOaid29 returns without initializing again.
     */
    var sdk29InitStarted: Boolean = false
    /**
     * Same role as sdk29InitStarted, for initOaid25.
     */
    var sdk25InitStarted: Boolean = false
    var loggingEnabled = false
    /**
     * Set when the 25 probe or init fails, and only ever set true in this object, so every later
     * initOaid25 call returns at once.
     */
    var sdk25Unsupported = false
    var sdk29Unsupported = false

    /**
     * Holds the most recent toast so showToast and showToastRes can cancel it before showing a new
     * one, which keeps at most one of their toasts on screen.
     */
    var toast: Toast? = null

    /**
     * The key string's UTF-8 bytes are used directly as the AES key, so it must encode to 16, 24
     * or 32 bytes, and the nonce's UTF-8 bytes become the IV. decryptAesGcm needs the same key and
     * nonce to reverse the result.
     */
    fun encryptAesGcm(content: String, aesKey: String, nonce: String): String {
        val aesGcmKey = SecretKeySpec(aesKey.toByteArray(), "AES")
        val aesCipher = Cipher.getInstance("AES/GCM/NoPadding")
        // GCMParameterSpec exists only from API 19, so older devices pass the nonce as a plain
        // IvParameterSpec instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //AuthenticationTag默认长度为128bit
            val tLen = 128
            aesCipher.init(Cipher.ENCRYPT_MODE, aesGcmKey, GCMParameterSpec(tLen, nonce.toByteArray()))
        } else {
            //如果API < 19
            aesCipher.init(Cipher.ENCRYPT_MODE, aesGcmKey, IvParameterSpec(nonce.toByteArray()))
        }
        // In GCM mode doFinal appends the 128-bit tag, so a 10-byte plaintext gives 26 bytes
        // before Base64 encoding.
        val aesCipherByte = aesCipher.doFinal(content.toByteArray())
        // NO_WRAP keeps the Base64 output on one line with no newlines, which matches the flag
        // decryptAesGcm decodes with.
        return String(Base64.encode(aesCipherByte, Base64.NO_WRAP))
    }

    /**
     * Reverses encryptAesGcm: it Base64-decodes, decrypts, checks the tag and turns the plaintext
     * back into a UTF-8 string.
     */
    fun decryptAesGcm(content: String, aesKey: String, nonce: String): String {
        val aesGcmKey = SecretKeySpec(aesKey.toByteArray(), "AES")
        val aesCipher = Cipher.getInstance("AES/GCM/NoPadding")
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //AuthenticationTag默认长度为128bit
            val tLen = 128
            aesCipher.init(
                Cipher.DECRYPT_MODE,
                aesGcmKey,
                GCMParameterSpec(tLen, nonce.toByteArray())
            )
        } else {
            //如果API < 19
            aesCipher.init(Cipher.DECRYPT_MODE, aesGcmKey, IvParameterSpec(nonce.toByteArray()))
        }
        // The input must be single-line Base64 as produced by encryptAesGcm; malformed Base64
        // makes decode throw IllegalArgumentException.
        val contentByte = android.util.Base64.decode(content, android.util.Base64.NO_WRAP)
        // With GCM the tag is checked here, so a wrong key, a wrong nonce or altered data throws
        // rather than returning garbage.
        val aesCipherByte = aesCipher.doFinal(contentByte)
        return String(aesCipherByte)
    }

    /**
     * Works only when the view already has RelativeLayout.LayoutParams; any other type makes the
     * cast throw ClassCastException. Existing rules are kept and ALIGN_PARENT_LEFT is added.
     */
    fun setLeftMarginDp(view: View, dpValue: Int) {
        //把dp转化为px
        val pxValue = dpToPx2(view.context, dpValue.toFloat())
        val lp = view.layoutParams as RelativeLayout.LayoutParams
        lp.leftMargin = pxValue
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        // Assigning layoutParams again is what makes the view take the changed margin on the next
        // layout pass.
        view.layoutParams = lp
    }

    /**
     * Unlike setLeftMarginDp, this accepts any MarginLayoutParams but replaces them with a new
     * RelativeLayout.LayoutParams. Size and margins are copied, but rules set before, such as
     * CENTER_HORIZONTAL, are not.
     */
    fun setTopMarginDp(view: View, dpValue: Int) {
        //把dp转化为px
        val pxValue = dpToPx2(view.context, dpValue.toFloat())
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = pxValue
        // The static type of lp is MarginLayoutParams, so this constructor overload is chosen even
        // when the view already had RelativeLayout params, and their rules are dropped.
        val rlLP = RelativeLayout.LayoutParams(lp)
        rlLP.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        view.layoutParams = rlLP
    }

    /**
     * Mirrors setTopMarginDp for the bottom edge, so it also drops earlier RelativeLayout rules.
     */
    fun setBottomMarginDp(view: View, dpValue: Int) {
        //把dp转化为px
        val pxValue = dpToPx2(view.context, dpValue.toFloat())
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = pxValue
        val rlLP = RelativeLayout.LayoutParams(lp)
        rlLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        view.layoutParams = rlLP
    }

    /**
     * Needs RelativeLayout.LayoutParams already on the view, otherwise the cast throws.
     */
    fun centerHorizontal(view: View) {
        val lp = view.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        view.layoutParams = lp
    }

    /**
     * Gives back the content view's top minus the status bar height, which is the space between
     * the status bar and the content. It returns 50 when the context is not an Activity or when
     * the content top is still 0, for example before the first layout.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 50
        if (context is Activity) {
            val w = context.window
            val t = w.findViewById<View>(android.R.id.content).top
            // A top of 0 means either no layout yet or content drawn from the screen edge, and
            // both keep the fallback of 50.
            if (t != 0) {
                val resourceId =
                    context.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight: Int =
                    if (resourceId > 0) {
                        context.resources.getDimensionPixelSize(resourceId)
                    } else {
                        25 // 默认状态栏高度
                    }
                // Example: content top 210 px and status bar 63 px give 147; with no
                // status_bar_height resource the code assumes 25 px instead.
                result = t - statusBarHeight
            }
        }
        return result
    }

    /**
     * 设置透明状态栏
     */
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        // On API 21 and later the layout flags let content extend under the bar, and the bar's
        // background is drawn by the window in transparent colour; the translucent flag must be
        // cleared or it would override statusBarColor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 返回运营商类型，4 表示仅开启 WIFI，5 表示无法判断
     */
    @Throws(JSONException::class)
    fun getOperatorType(context: Context, quickLoginPreMobileListener: QuickLoginListener?): Int {
        // Maps the operator code reported by AuthnHelper to this method's return values: "1" gives
        // 2, "2" gives 3, "3" gives 1, and anything else 5. Wi-Fi-only gives 4. API 23 checks
        // connectivity itself first, while other versions rely on AuthnHelper's networkType field.
        val networkType: JSONObject
        var isMobileNetwork = false
        // On API 23 the active network is read directly; a missing ConnectivityManager, no active
        // network or an unavailable network all return 5.
        if(Build.VERSION.SDK_INT == 23) {
            val mConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return 5
            val mobNetInfo = mConnectivityManager.activeNetworkInfo ?: return 5
            if (!mobNetInfo.isAvailable)
                return 5
            when (mobNetInfo.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    var result = false
                    try {
                        val cl =
                            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // getMobileDataEnabled is reached by reflection. If the call fails, result
                        // stays false and the device is treated as Wi-Fi only, returning 4.
                        val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
                        method.isAccessible = true
                        result = method.invoke(cl) as Boolean
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Wi-Fi with mobile data also on still counts as mobile, so the operator
                    // lookup below can run.
                    if(result) {
                        logQuickLogin("both wifi and mobile net")
                        isMobileNetwork = true
                    } else {
                        logQuickLogin("only open wifi")
                        return 4
                    }
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    logQuickLogin("only mobile net")
                    isMobileNetwork = true
                }
            }

            // Active network types other than Wi-Fi and mobile leave isMobileNetwork false and end
            // in 5.
            if(isMobileNetwork) {
                val mAuthnHelper = AuthnHelper.getInstance(context)
                networkType = mAuthnHelper.getNetworkType(context)
                if (networkType.has("operatorType")) {
                    val operatorType = networkType.getString("operatorType")
                    // Example: operatorType "3" fails the "1" and "2" tests and returns 1; "9"
                    // falls through to 5.
                    return when ("1" == operatorType) {
                        true -> {
                            2
                        }
                        false -> {
                            when ("2" == operatorType) {
                                true -> {
                                    3
                                }
                                else -> {
                                    when ("3" == operatorType) {
                                        true -> {
                                            1
                                        }
                                        else -> {
                                            5
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return 5
                }
            } else {
                return 5
            }
        } else {
            // On every version except 23, AuthnHelper alone decides whether mobile data is usable.
            val mAuthnHelper = AuthnHelper.getInstance(context)
            networkType = mAuthnHelper.getNetworkType(context)

            // networkType "1" or "3" counts as mobile, and "2" returns 4 straight away, before any
            // errorDes check, so a Wi-Fi-only result never reaches the listener.
            if (networkType.has("networkType")) {
                val netType = networkType.getString("networkType")
                logQuickLogin("networkType:$netType")
                if ("1" == netType || "3" == netType) {
                    isMobileNetwork = true
                } else if ("2" == netType) {
                    return 4
                }
            }
            // An errorDes is reported to the listener with a null first argument but does not stop
            // the method, so an operator value can still be returned afterwards.
            if (networkType.has("errorDes") && null != quickLoginPreMobileListener) {
                quickLoginPreMobileListener.onGetMobileNumberError(null, networkType.getString("errorDes"))
            }

            // Both a mobile networkType and an operatorType field are required; a missing
            // networkType field leaves isMobileNetwork false and returns 5.
            if (isMobileNetwork && networkType.has("operatorType")) {
                val operatorType = networkType.getString("operatorType")
                return when ("1" == operatorType) {
                    true -> {
                        2
                    }
                    false -> {
                        when ("2" == operatorType) {
                            true -> {
                                3
                            }
                            else -> {
                                when ("3" == operatorType) {
                                    true -> {
                                        1
                                    }
                                    else -> {
                                        5
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                return 5
            }
        }
    }

    /**
     * Messages are dropped unless QuickLogin.DEBUG is set, whereas logDebug always writes.
     */
    fun logQuickLogin(msg: String) {
        if (QuickLogin.DEBUG) Log.d("QuickLogin", msg)
    }

    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
    /**
     * dp转pix
     */
    fun dpToPx(c: Context, dpValue: Float): Int {
        // Uses the density of the given context's resources, which can differ from the system
        // density used by dpToPxSystem.
        val scale = c.resources.displayMetrics.density as Float
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 0 means not yet read; dpToPxCached fills it on first use and keeps it for the rest of the
     * process.
     */
    var screenDensity: Float = 0.0f

    /**
     * Density is read once from the first context passed and reused after that, even if a later
     * context has another density.
     */
    fun dpToPxCached(dipValue: Float, context: Context): Int {
        if(screenDensity == 0.0f) {
            screenDensity = context.resources.displayMetrics.density
        }
        // No 0.5 is added, so this truncates: 10 dp at density 2.75 gives 27 here but 28 from
        // dpToPx.
        return (dipValue * screenDensity).toInt()
    }

    //传入dp值
    fun dpToPxSystem(dpValue: Int) =
        (Resources.getSystem().displayMetrics.density * dpValue + 0.5f).toInt()

    /**
     * Same computation as dpToPx, rounding to the nearest pixel; the margin helpers above use it.
     */
    fun dpToPx2(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density as Float
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Declared inside the object, so Kotlin lets callers use this extension only within SdkUtils
     * or a with(SdkUtils) block. FastClickListener wraps the block.
     */
    fun View.setOnFastClickListener(block: () -> Unit) {
        setOnClickListener(FastClickListener(block))
    }

    fun setClickListener(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    /** Closes every SDK screen and then the game's activity. */
    fun exitGame(activity: Activity) {
        // SDK screens are finished first, then the caller's activity, so no SDK screen is left
        // above it.
        com.galravex.gamesdk.base.BaseActivity.finishAll()
        activity.finish()
    }

    /**
     * The receiver activity is not used; showToast always inflates with SdkCore's context.
     */
    fun Activity.toast(msg: String) {
        showToast(msg)
    }

    /**
     * A null, non-numeric or out-of-Int-range string gives -1, so "-1" and bad input cannot be
     * told apart. Example: "42" gives 42, "3000000000" gives -1.
     */
    fun parseIntOrDefault(str: String?): Int {
        return try {
            str?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
    }

    /**
     * Builds content, the number and packageName into one string, hashes characters 1 to 8, and
     * returns the lowercase hex digest as bytes. sendWxRequest sends the result as its checksum
     * extra.
     */
    fun digestHexBytes(content: String?, buildLongCode: Int, packageName: String): ByteArray {
        val stringBuffer = StringBuffer()
        if (content != null) {
            stringBuffer.append(content)
        }
        // A null content adds nothing, so the number's digits and the package name make up the
        // string.
        stringBuffer.append(buildLongCode).append(packageName).append("")
        val startIndex = 1
        val endIndex = 9
        // substring(1, 9) keeps indices 1 to 8. For content "abc" and number 621085696 the string
        // starts "abc621085696", giving "bc621085"; fewer than 9 characters makes substring throw.
        val utfBytes = stringBuffer.toString().substring(startIndex, endIndex).toByteArray()
        val hexDigits =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e','f')
        var newStr: String? = null
        try {
            // Any exception from here to the catch is swallowed and leaves newStr null, so the !!
            // below then throws a NullPointerException.
            val instance = MessageDigest.getInstance("")
            instance.update(utfBytes)
            val digestBytes = instance.digest()
            val strChars = CharArray(digestBytes.size * 2)
            var k = 0
            for (j in digestBytes.indices) {
                val byte0 = digestBytes[j]
                // ushr 4 and 15 takes the high nibble and and 15 the low one, so byte 0x3F becomes
                // "3f" and each byte always gives two characters.
                val index0 = byte0.toInt() ushr 4 and 15
                strChars[k++] = hexDigits[index0]
                val index1 = byte0.toInt() and 15
                strChars[k++] = hexDigits[index1]
            }
            newStr = String(strChars)
        } catch (ignore: Exception) {
        }
        return newStr!!.toByteArray()
    }

    /**
     * checkSignature is fixed at true, so the returned WxApiImpl is always built with signature
     * checking requested.
     */
    fun createWxApi(context: Context, appId: String?): WxApi {
        val checkSignature = true
        Log.d(
            "MicroMsg.PaySdk.WXFactory",
            "" + appId + ", checkSignature = " + checkSignature
        )
        return WxApiImpl(context, appId, checkSignature)
    }

    fun intToIpAddress(ipInt: Int): String {
        return "${ipInt and 0xFF}.${ipInt shr 8 and 0xFF}.${ipInt shr 16 and 0xFF}.${ipInt shr 24 and 0xFF}"
    }

    fun getDnsInfo(context: Context): String? {
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return null
        val dhcpInfo = wifiManager.dhcpInfo
        val dns1 = intToIpAddress(dhcpInfo.dns1)
        val dns2 = intToIpAddress(dhcpInfo.dns2)
        return "dns1:$dns1 dns2:$dns2"
    }

    /**
     * Returns an IPv4 address only for a connected mobile or Wi-Fi network; any other type or no
     * connection returns null.
     */
    fun getIpAddress(context: Context): String? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // 检查网络连接
        if (networkInfo != null && networkInfo.isConnected) {
            // On mobile, interfaces are scanned in enumeration order and the first non-loopback
            // IPv4 address on any interface is returned. If none is found, or enumeration throws,
            // the method falls through to null.
            when (networkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    try {
                        val en = NetworkInterface.getNetworkInterfaces()
                        while (en.hasMoreElements()) {
                            val networkInterface = en.nextElement()
                            val enumIpAddr = networkInterface.inetAddresses
                            while (enumIpAddr.hasMoreElements()) {
                                val inetAddress = enumIpAddr.nextElement()
                                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                    return inetAddress.hostAddress
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                ConnectivityManager.TYPE_WIFI -> {
                    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo
                    val ipAddress = wifiInfo.ipAddress
                    return intToIpAddress(ipAddress)
                }
            }
        }
        return null
    }

    /**
     * Returns "" on any failure, including bad Base64 or a failed decryption, so an empty result
     * cannot be told apart from an empty plaintext. Every branch decodes the same way, so os.name
     * does not change the result.
     */
    fun decryptDesBase64(content: String):String {
        var mingStr = ""
        try {
            val srcData = if(System.getProperty("os.name") == null){
                decryptDes(Base64.decode(content, Base64.NO_PADDING or Base64.NO_WRAP))
            } else if(System.getProperty("os.name").equals("sunos", true) || System.getProperty("os.name").equals("linux", true)) {
                decryptDes(Base64.decode(content, Base64.NO_PADDING or Base64.NO_WRAP))
            } else {
                decryptDes(Base64.decode(content, Base64.NO_PADDING or Base64.NO_WRAP))
            }
            mingStr = String(srcData)
        } catch (ignored: Exception){
        }
        // The decrypted bytes are read as UTF-8 text by String(ByteArray).
        return mingStr
    }

    /**
     * Decrypts with DES in ECB mode and PKCS5 padding; the input length must be a multiple of 8
     * bytes.
     */
    @Throws(Exception::class)
    fun decryptDes(srcData: ByteArray): ByteArray {
        try {
            val desKey = DESKeySpec("".toByteArray())
            val keyFactory =
                SecretKeyFactory.getInstance("DES") // 创建密匙工厂，把DESKeySpec转换成密钥
            val securekey = keyFactory.generateSecret(desKey)
            val cipher = Cipher.getInstance("DES" + "/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, securekey)
            return cipher.doFinal(srcData)
        } catch (e: Exception) {
            // Every failure, whether from the key spec, the cipher or the padding, is rethrown
            // wrapped in a plain Exception that keeps the original as its cause.
            throw Exception(e)
        }
    }

    /**
     * Probes for the older MSA identifier SDK by building the stub and calling OnSupport; any
     * Throwable, including a missing class, counts as not available.
     */
    fun isOaid25Available(): Boolean {
        try {
            (OaidStub25() as IIdentifierListener).OnSupport(false, null)
        } catch (e: Throwable) {
            Log.d("KS_LOG", "[OADIDSDKHelper25]:" + "oaid sdk not find " + e.message)
            return false
        }
        return true
    }

    /**
     * Guard order matters: a known-unsupported SDK returns first, a failed probe marks it
     * unsupported, and only then does the started flag stop a second init.
     */
    fun initOaid25(context: Context, listener: Oaid25Listener?) {
        if (sdk25Unsupported) {
            return
        }
        if (!isOaid25Available()) {
            sdk25Unsupported = true
            return
        }

        if (sdk25InitStarted) {
            return
        }
        // Set before the init call so a re-entrant or later call returns at the check above.
        sdk25InitStarted = true

        try {
            val stat = System.currentTimeMillis()
            // InitSdk gets the application context and an Oaid25Callback that carries the start
            // time and listener; its int result is only logged here.
            val errCode: Int = MdidSdkHelper.InitSdk(
                context.applicationContext,
                true, Oaid25Callback(stat, listener)
            )
            Log.d(
                "KS_LOG", "[OADIDSDKHelper25]:"
                        + "sdk init time=" + (System.currentTimeMillis() - stat) + "--result=" + errCode
            )
        } catch (e: Throwable) {
            Log.d("KS_LOG", "[OADIDSDKHelper25]:" + "oaid sdk not find " + e.message)
            // A throw during init clears the started flag but marks the SDK unsupported, so no
            // later call tries again.
            sdk25InitStarted = false
            sdk25Unsupported = true
        }
    }

    /**
     * Same probe as isOaid25Available, but through the stub for the newer interface's onSupport.
     */
    fun isOaid29Available(): Boolean {
        try {
            (OaidStub29() as IIdentifierListener).onSupport(null)
        } catch (e: Throwable) {
            Log.d("KS_LOG", "[OADIDSDKHelper29]:" + "oaid sdk not find " + e.message)
            return false
        }
        return true
    }

    /**
     * Follows initOaid25 step by step with the 29 flags and callback, and logs through
     * OaidManager.log rather than Log.d.
     */
    fun initOaid29(context: Context, listener: Oaid29Listener?) {
        if (sdk29Unsupported) {
            return
        }
        if (!isOaid29Available()) {
            sdk29Unsupported = true
            return
        }

        if (sdk29InitStarted) {
            return
        }
        sdk29InitStarted = true

        try {
            val stat = System.currentTimeMillis()
            val errCode: Int = MdidSdkHelper.InitSdk(
                context.applicationContext,
                true, Oaid29Callback(stat, listener)
            )
            OaidManager.log(
                "KS_LOG", "[OADIDSDKHelper29]:"
                        + "sdk init time=" + (System.currentTimeMillis() - stat) + "--result=" + errCode
            )
        } catch (e: Throwable) {
            Log.d("KS_LOG", "[OADIDSDKHelper29]:" + "oaid sdk not find " + e.message)
            // As in initOaid25, a failed init is not retried, because the unsupported flag
            // short-circuits every later call.
            sdk29InitStarted = false
            sdk29Unsupported = true
        }
    }

    /**
     * Returns null when VivoOaidHelper reports no support. Otherwise it returns the cached OAID
     * or, if that is null, asks for it again and reads the field once more.
     */
    fun getVivoOaid(context: Context): String? {
        val vivoOaidHelper = VivoOaidHelper.getInstance(context)
        var oaid: String? = null
        if (VivoOaidHelper.isSupported) {
            oaid = VivoOaidHelper.oaid
            // No cached value yet, so a request is issued and the field is read again after it.
            if (null == oaid) {
                vivoOaidHelper.requestOaid(0, null)
                // 首次请求时注册 OAID 变化的监听
                if (VivoOaidHelper.oaidObserver == null) {
                    val helperContext = VivoOaidHelper.context
                    VivoOaidHelper.oaidObserver = VivoObserver(VivoOaidHelper.instance, 0, null)
                    helperContext.contentResolver.registerContentObserver(
                        Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                        true,
                        VivoOaidHelper.oaidObserver
                    )
                }
                // This second read may still be null, and the caller then gets null.
                oaid = VivoOaidHelper.oaid
            }
        }

        return oaid
    }

    /**
     * A null context only logs an error and leaves the callback unchanged; a null listener is
     * stored as given.
     */
    fun registerOaidListener(context: Context?, oaidListener: OaidCallback?) {
        if (context == null) {
            OaidManager.logError("TurboAgent", "registerOAIDListener context or oaidListener is null")
        } else {
            val applicationContext = context.applicationContext
            // Replaces any earlier callback, so only the most recent caller is notified by
            // OaidManager.
            OaidManager.callback = oaidListener
            // TextUtils.isEmpty treats null and "" alike, so both start a request instead of an
            // immediate callback.
            if (TextUtils.isEmpty(OaidManager.oaid)) {
                OaidManager.requestOaid(applicationContext)
            } else {
                try {
                    val callback = OaidManager.callback
                    // An OAID is already known, so the callback runs right away on the calling
                    // thread, and exceptions it throws are only printed.
                    callback?.onOaidReceived(OaidManager.oaid)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Preconditions: initialized must be true, and the call must not be on the main thread because
     * it may block for up to 3 seconds. Any failure to bind, connect or read gives "".
     */
    fun getOuid(context: Context): String {
        if(!initialized) {
            throw RuntimeException("SDK Need Init First!")
        }
        val holder = OpenIdClient.Holder.instance
        val applicationContext = context.applicationContext
        var ouid = ""
        synchronized(holder) {
            // check throws IllegalStateException on the main thread, so callers must use a
            // background thread.
            check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot run on MainThread" }
            // With no service yet, the method binds and then waits, all inside the holder's
            // monitor, so concurrent callers run one at a time.
            if (holder.service == null) {
                //try to bind service
                val intent = Intent()
                intent.component =
                    ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
                intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                // bindService returning false skips the wait; the service stays null and the
                // method returns "".
                val bindSuccess = applicationContext.bindService(
                    intent,
                    holder.connection,
                    Context.BIND_AUTO_CREATE
                )
                if (bindSuccess) {
                    synchronized(holder.lock) {
                        try {
                            // Sleeps until holder.lock is notified or 3000 ms pass, whichever is
                            // first; an interrupt just ends the wait early.
                            holder.lock.wait(3000L)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                //try to get OUID
                if (holder.service != null) {
                    // A RemoteException while reading leaves ouid as "".
                    try {
                        ouid = holder.readOuid(applicationContext, "OUID")
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    // This return and the one at the end give the same value, and a bind that
                    // never connects falls through to the end with "".
                    return ouid
                }
            } else {
                try {
                    ouid = holder.readOuid(applicationContext, "OUID")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }

        return ouid
    }

    /**
     * Returns false for a null context, an empty target package or a failed startActivity, and
     * true once the activity has been started.
     */
    fun sendWxRequest(context: Context?, req: WxSendRequest): Boolean {
        if (context == null) {
            Log.e("MicroMsg.SDK.MMessageAct", "send fail, invalid argument")
            return false
        }
        // Without a package the target activity cannot be addressed, so the request is rejected.
        if (WxUtil.isNullOrEmpty(req.targetPkgName)) {
            Log.e(
                "MicroMsg.SDK.MMessageAct",
                "send fail, invalid targetPkgName, targetPkgName = " + req.targetPkgName
            )
            return false
        }
        // A missing class name defaults to the package's .wxapi.WXEntryActivity, and the request
        // object itself is changed.
        if (WxUtil.isNullOrEmpty(req.targetClassName)) {
            req.targetClassName = req.targetPkgName + ".wxapi.WXEntryActivity"
        }
        Log.d(
            "MicroMsg.SDK.MMessageAct",
            "send, targetPkgName = " + req.targetPkgName + ", targetClassName = " + req.targetClassName
        )
        // The request's own extras go in first, so the fixed keys put afterwards replace any
        // extras with the same names.
        val intent = Intent().apply {
            setClassName(req.targetPkgName!!, req.targetClassName!!)
            val extras = req.extras
            if (extras != null) {
                putExtras(extras)
            }
            val packageName = context.packageName
            // The same number goes into the version extra and into digestHexBytes, so the checksum
            // is tied to content, version and sender package together.
            putExtra("_mmessage_sdkVersion", 621085696)
            putExtra("_mmessage_appPackage", packageName)
            putExtra("_mmessage_content", req.content)
            putExtra("_mmessage_checksum", SdkUtils.digestHexBytes(req.content, 621085696, packageName))
            putExtra(
                "_message_token",
                req.token
            )
            // NEW_TASK is needed when context is not an Activity, and MULTIPLE_TASK is added with
            // it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        // A missing target activity or a refused launch shows up here as an exception, is logged
        // and gives false.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("MicroMsg.SDK.MMessageAct", "send fail, ex = " + e.message)
            return false
        }
        Log.d("MicroMsg.SDK.MMessageAct", "send mm message, intent=$intent")
        return true
    }

    /**
     * Returns true at once when checkSignature is false. Otherwise it is true only if some
     * non-null signature, as lowercase chars string, equals the expected value; an empty array
     * returns false.
     */
    fun validateSignatures(context: Context, signatures: Array<out Signature?>, checkSignature: Boolean): Boolean {
        if (!checkSignature) {
            Log.d("MicroMsg.SDK.WXMsgImplComm", "ignore wechat app signature validation")
            return true
        }
        for (signature in signatures) {
            if (signature != null) {
                // toCharsString gives the signature as hex text, and lowercasing makes the
                // comparison case-insensitive.
                val charsString = signature.toCharsString().toLowerCase()
                Log.d("MicroMsg.SDK.WXMsgImplComm", "check signature:$charsString")
                if (charsString == "") {
                    Log.d("MicroMsg.SDK.WXMsgImplComm", "pass")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Looks up the package's signatures and delegates to validateSignatures; a missing package or
     * any lookup error returns false.
     */
    fun validateAppSignature(context: Context, packageName: String, checkSignature: Boolean): Boolean {
        if (!checkSignature) {
            Log.d("MicroMsg.SDK.WXMsgImplComm", "ignore wechat app signature validation")
            return true
        }
        val packageInfo: PackageInfo
        try {
            // The flags value makes PackageManager fill packageInfo.signatures, which is read
            // below.
            packageInfo = context.packageManager.getPackageInfo(packageName, 64)
        } catch (e: Exception) {
            return false
        }
        return validateSignatures(context, packageInfo.signatures, checkSignature)
    }

    /**
     * Null input returns null. If the digest or UTF-8 encoding cannot be set up, the input comes
     * back unchanged, so callers cannot tell a digest from raw text.
     */
    fun digestHex(text: String?): String? {
        if (text == null) {
            return null
        }
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("")
            digest.reset()
            digest.update(text.toByteArray(charset("UTF-8")))
        } catch (e1: NoSuchAlgorithmException) {
            return text
        } catch (e: UnsupportedEncodingException) {
            return text
        }
        val messageDigest = digest.digest()
        val hexString = StringBuffer()
        for (i in messageDigest.indices) {
            // Bytes below 0x10 give one hex digit, so a "0" is added first; byte 0x0A becomes "0a"
            // and the result is always two characters per byte.
            if (Integer.toHexString(0xFF and messageDigest[i].toInt()).length == 1) {
                hexString.append("0")
                hexString.append(Integer.toHexString(0xFF and messageDigest[i].toInt()))
            } else {
                hexString.append(Integer.toHexString(0xFF and messageDigest[i].toInt()))
            }
        }
        return hexString.toString()
    }

    /**
     * HMAC-SHA1 over UTF-8 data and key, as 40 lowercase hex characters since the MAC is 20 bytes;
     * an empty key makes SecretKeySpec throw IllegalArgumentException.
     */
    fun hmacSha1Hex(data: String, key: String): String {
        val bytesText = data.toByteArray(StandardCharsets.UTF_8) // 待计算的数据（utf-8编码）
        val bytesKey = key.toByteArray(StandardCharsets.UTF_8)   // 计算使用的密钥（utf-8编码）
        val signingKey = SecretKeySpec(bytesKey, "HmacSHA1")  // 生成密钥对象
        val mac = Mac.getInstance(signingKey.algorithm)      // 生成对象
        mac.init(signingKey)                    // 初始化mac对象

        val digest = mac.doFinal(bytesText)                                 // 计算HmacSHA1散列值

        // 将字节数组转换成十六进制字符串。注：字节（byte）是一个8位、有符号的、以二进制补码表示的整数；
        val stringBuilder = StringBuilder()
        // Masking with 0xFF turns a signed byte into 0 to 255: byte -1 gives "ff", and byte 5
        // gives "5", padded to "05".
        for (aDigest in digest) {
            val hex = Integer.toHexString(0xFF and aDigest.toInt())
            if (hex.length == 1) {
                stringBuilder.append('0')
            }
            stringBuilder.append(hex)
        }
        return stringBuilder.toString()
    }

    /**
     * If the number fails the format check, a localized prompt is shown as a toast when tvGetCode
     * and its context exist, and no request is sent. Otherwise a PhoneCodeRequest is posted whose
     * callback receives the TextView.
     */
    fun requestPhoneCode(tvGetCode: TextView?, phoneNumber: String) {
        //校验用户手机号
        if (!Pattern.compile("").matcher(phoneNumber).matches()) {
            // A null tvGetCode means no context for the string, so invalid input is then rejected
            // silently.
            tvGetCode?.let {
                if (tvGetCode.context != null) {
                    tvGetCode.context.getString(
                        ProxyUtils.resourceId(
                            tvGetCode.context, "string", "please_input_phone_number"
                        )
                    ).let {
                        showToast(it)
                    }
                }
            }
            return
        }
        // PhoneCodeCallback receives the TextView, so the response can update the get-code
        // control.
        PhoneCodeRequest().apply {
            listener = PhoneCodeCallback(tvGetCode)
        }.post(mutableMapOf(
            "phone" to phoneNumber
        ))
    }

    /**
     * Posts the uid as given, with no format check, and passes the button to UidCallback.
     */
    fun requestUid(btnCommit: TextView?, uid: String) {
        UidRequest().apply {
            listener = UidCallback(btnCommit)
        }.post(mutableMapOf(
            "uid" to uid
        ))
    }

    /**
     * The dialog is shown first because window attributes and findViewById are usable only once
     * the dialog has a window and content. The size comes from the dp_325 and dp_136 dimens.
     */
    fun showNetworkErrorDialog(context: Context) {
        val str = ProxyUtils.resourceId(context, "layout", "alertnetwork_err")
        // setView with a layout id inflates the layout found by name through ProxyUtils.
        val dialog = AlertDialog.Builder(context, R.style.DialogActivityTheme).setView(str).show()
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            window.setBackgroundDrawableResource(android.R.color.transparent)
            params.gravity = Gravity.CENTER
            params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_325)
            params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_136)
            // Attributes are assigned back because changing the fetched object alone does not
            // update an already-shown window.
            dialog.window!!.attributes = params
        }
        dialog.setCanceledOnTouchOutside(false) //点击灰色区域不可关闭
        // The view is looked up on the dialog, and the listener receives the dialog so it can
        // close it.
        val btnConfirm = dialog.findViewById<View>(ProxyUtils.idOf("determine"))
        btnConfirm.setOnClickListener(ConfirmClickListener(dialog))
    }

    /**
     * Same dialog set-up as showNetworkErrorDialog, with two buttons wired to the suspension
     * listeners.
     */
    fun showSuspensionAlert(context: Context) {
        val str = ProxyUtils.resourceId(context, "layout", "alerthide_suspensionwindow")
        val dialog = AlertDialog.Builder(context, R.style.DialogActivityTheme).setView(str).show()
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            window.setBackgroundDrawableResource(android.R.color.transparent)
            params.gravity = Gravity.CENTER
            params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_325)
            params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_136)
            dialog.window!!.attributes = params
        }
        dialog.setCanceledOnTouchOutside(false) //点击灰色区域不可关闭
        // A layout without wait_pass or change_pass would make findViewById return null and the
        // setOnClickListener call fail.
        val btnWaitPass = dialog.findViewById<View>(ProxyUtils.idOf("wait_pass"))
        btnWaitPass.setOnClickListener(SuspensionWaitListener(dialog))
        val btnChangePass = dialog.findViewById<View>(ProxyUtils.idOf("change_pass"))
        btnChangePass.setOnClickListener(SuspensionChangeListener(dialog))
    }

    /**
     * Shows nothing for an empty new password. It warns when the new password equals the old one,
     * is shorter than 6, is all digits or matches weakPattern; example: "123456" is all digits and
     * shows the dialog.
     */
    fun showWeakPasswordDialog(context: Context, newPass: String, oldPass: String) {
        val digit = Pattern.compile("[0-9]*")
        val digitMatcher = digit.matcher(newPass)
        val weakPattern = Pattern.compile("")
        val weakMatcher = weakPattern.matcher(newPass)
        // Checked first because "[0-9]*" also matches an empty string and would otherwise trigger
        // the dialog.
        if (newPass.isEmpty()) {
            return
        }
        // Any one condition is enough; "abc12" passes the digit test but fails the length test, so
        // the dialog still appears.
        if (oldPass == newPass || newPass.length < 6
            || digitMatcher.matches() || weakMatcher.matches()
        ) {
            // The view is inflated here and passed to the builder, so its buttons can be found on
            // the view itself.
            val view = View.inflate(context, ProxyUtils.layoutId("alertpassword_easy"), null)
            val dialog = AlertDialog.Builder(
                context, R.style.DialogActivityTheme
            ).setView(view).show()
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                window.setBackgroundDrawableResource(android.R.color.transparent)
                params.gravity = Gravity.CENTER
                params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_325)
                params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_136)
                dialog.window!!.attributes = params
            }
            dialog.setCanceledOnTouchOutside(false) //点击灰色区域不可关闭
            val btnWaitPass = view.findViewById<View>(ProxyUtils.idOf("wait_pass"))
            btnWaitPass.setOnClickListener(WaitPassClickListener(dialog))
            val btnChangePass = view.findViewById<View>(ProxyUtils.idOf("change_pass"))
            // ChangePassClickListener gets the context as well as the dialog, while
            // WaitPassClickListener gets only the dialog.
            btnChangePass.setOnClickListener(ChangePassClickListener(context, dialog))
        }
    }

    /**
     * Same sizing and non-cancelable set-up as the other dialogs, with listeners for binding later
     * or now.
     */
    fun showBindPhoneDialog(context: Context) {
        val builder = AlertDialog.Builder(context, R.style.DialogActivityTheme)
        val view = android.view.View.inflate(
            context,
            ProxyUtils.layoutId("bind_mobile_phone"),
            null
        )
        builder.setView(view)
        val dialog = builder.show()
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            window.setBackgroundDrawableResource(android.R.color.transparent)
            params.gravity = Gravity.CENTER
            params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_325)
            params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_136)
            dialog.window!!.attributes = params
        }
        dialog.setCanceledOnTouchOutside(false) //点击灰色区域不可消失
        val btnWaitBindMobilePhone = view.findViewById<android.view.View>(ProxyUtils.idOf("wait_bind_phone"))
        btnWaitBindMobilePhone.setOnClickListener(WaitBindPhoneClickListener(dialog))
        val btnNowBindMobilePhone = view.findViewById<android.view.View>(ProxyUtils.idOf("now_bind_phone"))
        btnNowBindMobilePhone.setOnClickListener(NowBindPhoneClickListener(context, dialog))
    }

    /**
     * Needs a thread with a Looper, as Toast does. Cancelling the previous toast first means quick
     * calls replace one another rather than queueing.
     */
    fun showToast(text: String?) {
        val appContext = SdkCore.getContext()
        toast?.cancel()
        // Built on SdkCore's context, so it works without an activity and outlives any single
        // screen.
        toast = Toast(appContext)
        val view = LayoutInflater.from(appContext).inflate(
            ProxyUtils.layoutId("toast_layout"), null, false
        )
        val contentView = view.findViewById<TextView>(ProxyUtils.idOf("tv_toast_content"))
        contentView.text = text
        val gravity = Gravity.CENTER
        toast?.setGravity(gravity, 0, 0)
        val duration = Toast.LENGTH_SHORT
        toast?.duration = duration
        toast?.view = view
        toast?.show()
    }

    /**
     * The parameters come as password then account, but saveAccount is called with account first,
     * so callers must keep that order straight.
     */
    fun autoLogin(context: Context, password: String?, account: String?) =
        app.login.presenter.LoginPresenter.saveAccount(context, account, password)

    /**
     * Same as showToast, but contentId must be a string resource id for setText.
     */
    fun showToastRes(contentId: Int) {
        val appContext = SdkCore.getContext()
        toast?.cancel()
        toast = Toast(appContext)
        val view = LayoutInflater.from(appContext).inflate(
            ProxyUtils.layoutId("toast_layout"), null, false
        )
        val contentView = view.findViewById<TextView>(ProxyUtils.idOf("tv_toast_content"))
        contentView.setText(contentId)
        val gravity = Gravity.CENTER
        toast?.setGravity(gravity, 0, 0)
        val duration = Toast.LENGTH_SHORT
        toast?.duration = duration
        toast?.view = view
        toast?.show()
    }

    /**
     * Returns all descendants in depth-first pre-order, not including the view itself. Example: a
     * root with children A (holding A1) and B gives [A, A1, B]; a non-ViewGroup gives an empty
     * list.
     */
    fun getAllChildViews(_view: View): List<View> {
        val _list = ArrayList<View>()
        if (_view is ViewGroup) {
            val viewGroup: ViewGroup = _view
            for (i in 0 until viewGroup.childCount) {
                val childView = viewGroup.getChildAt(i)
                _list.add(childView)
                // Each child's subtree is added right after the child, which gives the pre-order;
                // recursion goes as deep as the view tree.
                _list.addAll(getAllChildViews(childView))
            }
        }
        return _list
    }

    /**
     * Hex-encodes the UTF-8 bytes of the string with two lowercase characters per byte, so "A\n"
     * becomes "410a"; an empty string gives "".
     */
    fun toHex(string: String): String? {
        val byteArray = string.toByteArray()
        val stringBuilder = StringBuilder()
        for (i in byteArray.indices) {
            if (Integer.toHexString(0xFF and byteArray[i].toInt()).length == 1) {
                stringBuilder.append("0")
                stringBuilder.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            } else {
                stringBuilder.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Writes the message's fields into a new Bundle under _wxobject_ keys and always returns a
     * non-null Bundle.
     */
    fun toWxBundle(msg: WxMediaMessage): Bundle? {
        val b = android.os.Bundle()
        b.putInt("_wxobject_sdkVer", msg.sdkVer)
        b.putString("_wxobject_title", msg.title)
        b.putString("_wxobject_description", msg.description)
        b.putByteArray("_wxobject_thumbdata", msg.thumbData)
        if (msg.mediaObject != null) {
            // The media object's class name is stored as its identifier, with the package prefix
            // rewritten to the old SDK package.
            var newPath = msg.mediaObject!!.javaClass.name
            if (newPath.isEmpty()) {
                Log.e(
                    "MicroMsg.SDK.WXMediaMessage", "pathNewToOld fail, newPath is null"
                )
            } else {
                newPath =
                    newPath.replace(
                        "com.tencent.mm.opensdk.modelmsg",
                        "com.tencent.mm.sdk.openapi"
                    )
            }
            // The identifier is put before writeToBundle, so keys the media object writes itself
            // come later and win on a name clash.
            b.putString("_wxobject_identifier_", newPath)
            msg.mediaObject!!.writeToBundle(b)
        }
        b.putString("_wxobject_mediatagname", msg.mediaTagName)
        b.putString("_wxobject_message_action", msg.messageAction)
        b.putString("_wxobject_message_ext", msg.messageExt)
        return b
    }

    /**
     * Lazily builds the Room database on SdkCore's context and caches it in appDatabase. There is
     * no locking, and allowMainThreadQueries lets callers query from the UI thread.
     */
    fun getDatabase(): PayAppDataBase? {
        if (appDatabase == null) {
            appDatabase =
                Room.databaseBuilder(SdkCore.getContext(), PayAppDataBase::class.java, "")
                    .allowMainThreadQueries().build()
        }
        return appDatabase
    }

    /**
     * use closes the stream even if decoding throws. A missing asset gives null, and so can an
     * undecodable file, since createFromStream returns null.
     */
    fun loadAssetDrawable(context: Context, fileName: String): Drawable? {
        val assets = context.assets
        return try {
            assets.open(fileName).use { Drawable.createFromStream(it, null) }
        } catch (ignored: IOException) {
            null
        }
    }

    /**
     * 按给定类型把 JSON 解析成对应的一键登录实体
     */
    fun parseEntity(json: String?, clazz: Class<*>): Any? {
        // Requires a public no-arg constructor: an instance is created only to test its type, then
        // the JSON is parsed into that exact entity class.
        try {
            // A class without a usable no-arg constructor throws here, is caught below and gives
            // null.
            val instance = clazz.newInstance()
            if (instance is PreCheckEntity) {
                return GsonBuilder().create().fromJson(json, PreCheckEntity::class.java)
            }
            if (instance is PreCheckEntity.Data) {
                return GsonBuilder().create().fromJson(json, PreCheckEntity.Data::class.java)
            }
            if (instance is CTPrefetchNumber) {
                return GsonBuilder().create().fromJson(json, CTPrefetchNumber::class.java)
            }
            if (instance is CMPrefetchNumber) {
                return GsonBuilder().create().fromJson(json, CMPrefetchNumber::class.java)
            }
            if (instance is CTLoginAuth) {
                return GsonBuilder().create().fromJson(json, CTLoginAuth::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached for any class that matches none of the five types, or after any failure,
        // including malformed JSON.
        return null
    }

    /**
     * False when there is no reference or its target has been collected.
     */
    fun isReferenceAlive(reference: WeakReference<*>?): Boolean {
        return reference != null && reference.get() != null
    }

    /**
     * Builds the quick-login page config: a custom bottom view with a clickable title, a hidden
     * navigation bar, number, slogan, button and privacy settings, and dialog mode. The result is
     * built on the application context.
     */
    fun buildLoginUiConfig(context: Context): UnifyUiConfig {
        val otherContent =
            LayoutInflater.from(context).inflate(R.layout.custom_other_login, null) as RelativeLayout
        // 放到屏幕底部并水平居中
        val rllp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // 60 is a pixel fallback used only if reading the density throws; otherwise 60 dp is
        // rounded to pixels, giving 165 at density 2.75.
        var marginBottom = 60
        try {
            marginBottom = (context.resources.displayMetrics.density * 60.0f + 0.5f).toInt()
        } catch (ignored: Exception) {
        }
        rllp.setMargins(0, 0, 0, marginBottom)
        rllp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        otherContent.layoutParams = rllp
        val titleView = otherContent.findViewById<TextView>(R.id.title)
        // TitleClickListener receives the context passed in, not the application context used for
        // build below.
        titleView.setOnClickListener(TitleClickListener(context))
        val uiConfigBuilder = UnifyUiConfig.Builder().apply {
            // 授权页导航
            setHideNavigation(true)

            // 授权页号码栏
            setMaskNumberColor(0xFF000000.toInt())
            setMaskNumberSize(22)
            setMaskNumberTopYOffset(10)
            setMaskNumberXOffset(0)

            // 授权页品牌栏
            setSloganSize(12)
            setSloganColor(R.color.color_717070)
            setSloganTopYOffset(45)
            setSloganXOffset(0)

            // 授权页登录按钮
            setLoginBtnText("")
            setLoginBtnTextColor(0xFFFFFFFF.toInt())
            setLoginBtnBackgroundRes("")
            setLoginBtnWidth(250)
            setLoginBtnHeight(36)
            setLoginBtnTextSize(14)
            setLoginBtnXOffset(0)
            setLoginBtnTopYOffset(90)

            // 授权页背景
            setBackgroundImage("")

            // 授权页协议栏
            setPrivacyTextStart("我已阅读并同意")
            setPrivacyTextEnd("")
            setProtocolText("《用户注册协议》")
            setProtocolLink("https://land.portal.example/agreement/userRegistration.html")
            setProtocol2Text("《用户隐私协议》")
            setProtocol2Link("https://land.portal.example/agreement/userPrivacy.html")
            setPrivacyTextColor(R.color.color_717070)
            setPrivacyProtocolColor(Color.parseColor(""))
            setHidePrivacyCheckBox(false)
            setPrivacyMarginLeft(0)
            setPrivacyState(true)
            setPrivacySize(10)
            setPrivacyLineSpacing(1.0f, 1.0f)
            setPrivacyBottomYOffset(10)
            setPrivacyTextGravityCenter(false)

            // 授权页CheckBox
            setCheckedImageName("check2")
            setUnCheckedImageName("check1")
            setPrivacyCheckBoxWidth(40)
            setPrivacyCheckBoxHeight(40)

            // 协议页导航栏
            setProtocolPageNavColor(0xFFFFFF00.toInt())
            setDialogMode(true, 322, 278, -85, 0, false)
            addCustomView(otherContent, "relative", 0, null)
        }
        // Building on the application context keeps the config from holding the calling activity.
        return uiConfigBuilder.build(context.applicationContext)
    }

}
