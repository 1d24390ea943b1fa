/*
 * Handles the automatic-login response for AutoLoginActivity. A non-null response counts as
 * success: the user data is stored through LoginStore, passed to SdkCore.handleLogin, and the
 * activity closes. On failure the stored login is cleared and the user is sent to the password
 * login screen.
 */
package app.login.listener

import android.content.Intent
import app.payment.LoginStore
import app.sdk.bootstrap.SdkCore
import app.session.SignedRequest
import app.net.ssl.SdkUtils
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.AutoLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean

internal class AutoLoginCallback(
        private val activity: AutoLoginActivity) : SignedRequest.ResponseCallback<ResponseBean<LoginBean?>?>() {

    override fun onSuccess(responseBean: ResponseBean<LoginBean?>?) {
        // A null response shows no toast and leaves the activity open.
        if (responseBean != null) {
            SdkUtils.showToast("登录成功")
            LoginStore.saveLogin(responseBean.data!!.uid,
                    responseBean.data!!.token, responseBean.data!!.userName,
                    responseBean.data!!.mobile, responseBean.data!!.ageStatus,
                    responseBean.data!!.open_chat_service, responseBean.data!!.chat_service)
            SdkCore.handleLogin(responseBean.data!!)
            activity.finish()
        }
    }

    override fun onFailure(responseBean: ResponseBean<*>?) {
        // The stored login is cleared before the redirect, so the rejected session is dropped.
        LoginStore.clearLogin()
        activity.startActivity(Intent(activity, PasswordLoginActivity::class.java))
        // Finishing removes the auto-login screen from the back stack, so Back from the password
        // screen does not return to it.
        activity.finish()
    }
}
