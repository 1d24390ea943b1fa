/*
 * Reacts only to the 996_BOX_LOGIN action: it decrypts the token extra, saves it in LoginStore,
 * then removes the sticky broadcast so later receivers don't get it.
 */
package com.galravex.gamesdk.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.payment.LoginStore
import app.net.ssl.SdkUtils

/**
 * @packageName:com.galravex.gamesdk.broadcast
 */
class Box996BroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != "996_BOX_LOGIN") return
        Log.i("测试游戏啊", "onReceive: ")
        val tokenEncoded = intent.getStringExtra("token")
        // A missing extra is passed on as an empty string.
        val token = SdkUtils.decryptDesBase64(tokenEncoded ?: "")
        LoginStore.instance.saveToken(token)
        context?.removeStickyBroadcast(intent)
    }
}
