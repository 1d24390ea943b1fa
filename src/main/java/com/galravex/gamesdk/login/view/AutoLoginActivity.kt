package com.galravex.gamesdk.login.view

import android.content.Context
import android.os.Bundle
import app.login.listener.AutoLoginCallback
import com.galravex.gamesdk.base.BaseActivity
import login.api.LoginRequest

/**
 * Opened by SdkCore.loginFromClipboard: logs in with the saved token (also sent as X-Token).
 */
class AutoLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("X-Token", "")
        val request = LoginRequest()
        request.callback = AutoLoginCallback(this)
        request.request(mutableMapOf("token" to token))
    }
}
