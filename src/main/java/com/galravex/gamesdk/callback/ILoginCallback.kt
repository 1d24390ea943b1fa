/*
 * The game receives the logged-in user's data through loginSuccess.
 */
package com.galravex.gamesdk.callback

import com.galravex.gamesdk.login.bean.LoginBean

/**
 * 登录成功回调（游戏方实现）。
 */
interface ILoginCallback {
    fun loginSuccess(loginBean: LoginBean)
}
