package com.galravex.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.sdk.bootstrap.SdkCore
import com.galravex.gamesdk.callback.ILoginCallback
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.utils.bean.RoleBean

/**
 * Example host: a game's Activity. It only does the game's part: it starts the SDK, listens for
 * the login, opens the SDK's login screen and reports entering the game and creating a role.
 */
class GameActivity : Activity() {

    val heard = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkCore.loginCallback = object : ILoginCallback {
            override fun loginSuccess(loginBean: LoginBean) {
                heard.add("login success: uid=" + loginBean.uid + " user=" + loginBean.userName)
            }
        }
        SdkCore.init(this)
    }

    fun showLogin() = startActivity(Intent(this, PasswordLoginActivity::class.java))

    fun enterGame(gameId: String) = SdkCore.reportGameInfo(gameId)

    fun createRole(name: String) = SdkCore.reportCreateRole(RoleBean().apply { roleName = name })
}
