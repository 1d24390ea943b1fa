/*
 * Writes and clears the login session in the xqhy_sp_login preferences that SdkCore reads.
 * saveLogin stores the token, uid and user name; saveToken replaces only the token; clearLogin
 * removes every entry.
 */
package app.payment

import android.content.Context
import app.sdk.bootstrap.SdkCore

/**
 * 登录信息的保存与清除（SdkCore 从 xqhy_sp_login 读取）
 */
object LoginStore {

    @JvmStatic
    val instance: LoginStore
        get() = this

    private fun sp() = SdkCore.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)

    @JvmStatic
    fun saveLogin(uid: String?, token: String?, userName: String?, mobile: String?, ageStatus: Int?,
                  openChatService: Int?, chatService: String?) {
        sp().edit().putString("X-Token", token).putString("xqhy_uid", uid)
                .putString("username", userName).commit()
    }

    @JvmStatic
    fun clearLogin() {
        // commit writes before it returns, so a read right afterwards already sees the cleared
        // file.
        sp().edit().clear().commit()
    }

    @JvmStatic
    fun saveToken(token: String?) {
        sp().edit().putString("X-Token", token).commit()
    }
}
