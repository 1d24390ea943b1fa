/*
 * Runs one-tap mobile login once the quick-login library has pre-fetched the phone number. On
 * success it closes hostActivity, applies a UI config built from the password activity, and starts
 * onePass. The token listener then sends gameId, appId and both tokens to the backend through
 * UserYidunLoginRequest. A good response is saved and passed to SdkCore.handleLogin, and the
 * quick-login screen is closed on both success and failure. A failed number fetch only logs and
 * shows a toast asking the user to turn on mobile data.
 */
package app.login.listener

import android.app.Activity
import android.util.Log
import app.payment.LoginStore
import app.sdk.bootstrap.SdkCore
import app.session.GameConfig
import app.session.SignedRequest
import app.net.ssl.SdkUtils
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.UserYidunLoginRequest

internal class QuickLoginMobileListener(
        private val activity: PasswordLoginActivity,
        private val hostActivity: Activity,
        private val gameId: String,
        private val appId: String
) : QuickLoginPreMobileListener() {

    override fun onGetMobileNumberError(token: String?, message: String?) {
        // The message and token are joined with no separator and used only in the log.
        Log.d(activity.TAG, "获取易盾手机号码失败！$message$token")
        SdkUtils.showToast("使用一键登录功能请先打开流量开关")
    }

    override fun onGetMobileNumberSuccess(token: String?, mobileNumber: String?) {
        // hostActivity is finished before onePass starts, so it is closed even if the token step
        // later fails or is cancelled.
        hostActivity.finish()
        Log.d("TAG", "onGetMobileNumberSuccess")
        // The UI config is applied before onePass is called, so it is already in place when that
        // call runs.
        GameConfig.quickLogin.setUnifyUiConfig(SdkUtils.buildLoginUiConfig(activity))
        GameConfig.quickLogin.onePass(object : QuickLoginTokenListener() {
            override fun onCancelGetToken() {
                super.onCancelGetToken()
                // Cancelling only shows a toast; no request is sent and quitActivity is not called
                // here.
                SdkUtils.showToast("取消登录")
            }

            override fun onGetTokenError(token: String?, message: String?) {
                // A token error is only logged; the user sees no message.
                Log.d(activity.TAG, "onGetTokenError")
            }

            override fun onGetTokenSuccess(token: String?, accessToken: String?) {
                Log.d(activity.TAG, "onGetTokenSuccess")
                // The backend request is sent only when the number, the Yidun token and the access
                // token are all present; otherwise nothing happens.
                if (mobileNumber != null && token != null && accessToken != null) {
                    // The mobile number from the outer callback decides whether the request is
                    // sent, but it is not among the parameters sent.
                    val loginRequest = UserYidunLoginRequest()
                    loginRequest.responseCallback = object : SignedRequest.ResponseCallback<ResponseBean<LoginBean?>?>() {
                        override fun onSuccess(responseBean: ResponseBean<LoginBean?>?) {
                            // Unlike AutoLoginCallback, data is null-checked too, so a success
                            // without data saves nothing but still closes the screen.
                            if (responseBean != null && responseBean.data != null) {
                                SdkUtils.showToast("登录成功")
                                LoginStore.saveLogin(responseBean.data!!.uid,
                                        responseBean.data!!.token, responseBean.data!!.userName,
                                        responseBean.data!!.mobile, responseBean.data!!.ageStatus,
                                        responseBean.data!!.open_chat_service, responseBean.data!!.chat_service)
                                SdkCore.handleLogin(responseBean.data!!)
                            }
                            // quitActivity runs whether or not data was present, so the
                            // quick-login screen is closed after every successful response.
                            GameConfig.quickLogin.quitActivity()
                        }

                        override fun onFailure(responseBean: ResponseBean<*>?) {
                            Log.d(activity.TAG, "一键登录失败" + responseBean?.msg + responseBean?.code)
                            // The toast shows the server message; with a null response, string
                            // concatenation shows the text "null".
                            SdkUtils.showToast("" + responseBean?.msg)
                            GameConfig.quickLogin.quitActivity()
                        }
                    }
                    // The Yidun token is sent as yidun_token, while accessToken goes under
                    // access_token.
                    loginRequest.request(mutableMapOf(
                            "game_id" to gameId,
                            "appid" to appId,
                            "yidun_token" to token,
                            "access_token" to accessToken))
                }
            }
        })
    }
}
