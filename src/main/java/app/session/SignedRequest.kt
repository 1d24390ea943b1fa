/*
 * Each call copies the caller's params into a key-sorted form, adds the game ids, a timestamp and
 * the signature, and posts it on a new thread. The decoded reply, or a code -1 bean on any
 * exception, goes to deliver, which sends code 200 to onSuccess and everything else to onFailure.
 */
package app.session

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.sdk.bootstrap.SdkCore
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.galravex.gamesdk.network.bean.ResponseBean
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * Base of every backend request: posts the signed form to GameConfig.baseUrl + url(), decodes the
 * reply through createTypeReference() and calls back on the main thread.
 */
abstract class SignedRequest<T> {

    @JvmField
    var callback: ResponseCallback<*>? = null

    var responseCallback: ResponseCallback<*>?
        get() = callback
        set(value) { callback = value }

    abstract fun url(): String

    abstract fun createTypeReference(): TypeReference<*>

    fun setCallback(callback: ResponseCallback<*>?) {
        this.callback = callback
    }

    /** Sends the request with the game's own ids only. */
    fun sendDefault() {
        request(mutableMapOf())
    }

    fun request(params: MutableMap<String?, Any?>) {
        // Sorted keys give sign() and the body the same order, e.g. game_id, promote_id, sign,
        // time.
        val form = sortedMapOf<String, String>()
        // Entries with a null key or value are dropped; other values are sent as toString().
        params.forEach { (k, v) -> if (k != null && v != null) form[k] = v.toString() }
        // putIfAbsent lets a caller's game_id or promote_id win over GameConfig.
        form.putIfAbsent("game_id", GameConfig.gameId)
        form.putIfAbsent("promote_id", GameConfig.promoteId)
        // Unix seconds; set after the copy, so a caller's time is replaced.
        form["time"] = (System.currentTimeMillis() / 1000).toString()
        // sign() skips any caller-supplied sign entry, which this line then overwrites.
        form["sign"] = sign(form)
        // If SdkCore.getAuthHeaders throws UninitializedPropertyAccessException, the request goes
        // without extra headers.
        val headers = try { SdkCore.getAuthHeaders() } catch (e: UninitializedPropertyAccessException) { mutableMapOf() }
        Thread {
            val reply: Any? = try {
                val body = form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
                val conn = URL(GameConfig.baseUrl + url()).openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                headers.forEach { (k, v) -> if (k != null && !v.isNullOrEmpty()) conn.setRequestProperty(k, v) }
                conn.outputStream.use { it.write(body.toByteArray()) }
                // A status of 400 or above reads the error stream, so an error body is still
                // decoded.
                val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
                MAPPER.readValue<Any>(stream, createTypeReference() as TypeReference<Any>)
            } catch (e: Exception) {
                Log.e("SignedRequest", url() + " failed: " + e)
                ResponseBean<Any>(-1, "网络请求失败", null)
            }
            // Both a decoded reply and the failure bean reach deliver on the main thread.
            Handler(Looper.getMainLooper()).post { deliver(reply) }
        }.start()
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(reply: Any?) {
        val cb = callback as ResponseCallback<Any?>? ?: return
        val bean = reply as? ResponseBean<*>
        // A reply that is not a ResponseBean counts as a failure with a null bean.
        if (bean != null && bean.code == SUCCESS) cb.onSuccess(reply) else cb.onFailure(bean)
    }

    abstract class ResponseCallback<T> {
        abstract fun onSuccess(data: T)
        abstract fun onFailure(bean: ResponseBean<*>?)
    }

    companion object {
        const val SUCCESS = 200
        private val MAPPER = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        /** md5 of the sorted form "k=v&..." followed by the sign key. */
        @JvmStatic
        fun sign(form: Map<String, String>): String {
            // Values are signed before URL encoding, e.g. {game_id=7, time=100} signs
            // "game_id=7&time=100" followed by signKey.
            val text = form.entries.filter { it.key != "sign" }.joinToString("&") { it.key + "=" + it.value } + GameConfig.signKey
            return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }
}
