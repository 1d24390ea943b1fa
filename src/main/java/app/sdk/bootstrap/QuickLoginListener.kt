/*
 * Runs one-tap login in three nested stages: a mobile-number prefetch, then
 * GameConfig.quickLogin.onePass with an inline token listener, then a server login request with an
 * inline response callback. GameConfig.quickLogin is the shared object the stages configure and
 * close. LoginStore and SdkCore receive the resulting login. The held activity is used only to
 * launch PasswordLoginActivity as the fallback.
 */
package app.sdk.bootstrap

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.session.GameConfig
import app.session.SignedRequest
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.UserYidunLoginRequest
import app.net.ssl.SdkUtils
import app.payment.LoginStore

/**
 * Drives the NetEase Yidun one-tap login flow:
 *  • onGetMobileNumberSuccess → render unified UI and start the SDK's onePass.
 *  • onGetTokenSuccess        → send yidun_token + access_token to the SDK login API.
 *  • onGetTokenError          → log only.
 *  • onGetMobileNumberError   → fall back to PasswordLoginActivity.
 */
class QuickLoginListener(private val activity: Activity) : QuickLoginPreMobileListener() {

    override fun onGetMobileNumberError(token: String?, message: String?) {
        Log.d("GameSDKConstant", "获取易盾手机号码失败！")
        activity.startActivity(Intent(activity, PasswordLoginActivity::class.java))
    }

    override fun onGetMobileNumberSuccess(token: String?, mobileNumber: String?) {
        Log.d("GameSDKConstant", "onGetMobileNumberSuccess")
        GameConfig.quickLogin.setUnifyUiConfig(SdkUtils.buildLoginUiConfig(SdkCore.mContext))
        GameConfig.quickLogin.onePass(object : QuickLoginTokenListener() {

            // Token errors only log. Unlike a failed number prefetch or a failed server login,
            // this path opens no password screen.
            override fun onGetTokenError(token: String?, message: String?) {
                Log.d("GameSDKConstant", "onGetTokenError")
            }

            override fun onGetTokenSuccess(yidunToken: String?, accessToken: String?) {
                Log.d("GameSDKConstant", "onGetTokenSuccess")
                // If any of the three values is null, the flow ends here with no request, no toast
                // and no quitActivity call. mobileNumber is only checked; the request body carries
                // the game and app ids plus the two tokens.
                if (mobileNumber != null && yidunToken != null && accessToken != null) {
                    UserYidunLoginRequest().apply {
                        callback = object : SignedRequest.ResponseCallback<ResponseBean<LoginBean>?>() {
                            override fun onSuccess(data: ResponseBean<LoginBean>?) {
                                // A success with an empty payload does nothing: no toast, no saved
                                // login, and the one-tap page is not closed.
                                if (data?.data != null) {
                                    SdkUtils.showToast("登录成功")
                                    // The login is saved to LoginStore first, then passed to
                                    // SdkCore.handleLogin, and only after that is the one-tap page
                                    // closed.
                                    LoginStore.saveLogin(
                                        data.data.uid, data.data.token,
                                        data.data.userName, data.data.mobile,
                                        data.data.ageStatus,
                                        data.data.open_chat_service,
                                        data.data.chat_service
                                    )
                                    SdkCore.handleLogin(data.data)
                                    GameConfig.quickLogin.quitActivity()
                                }
                            }

                            override fun onFailure(data: ResponseBean<*>?) {
                                Log.d("GameSDKConstant", "一键登录失败" + data?.msg + data?.code)
                                // When msg is null, concatenating it onto "" makes the toast read
                                // "null".
                                SdkUtils.showToast("" + data?.msg)
                                // The one-tap page is closed before PasswordLoginActivity is
                                // started from the held activity, so the user lands on the
                                // fallback screen.
                                GameConfig.quickLogin.quitActivity()
                                activity.startActivity(
                                    Intent(activity, PasswordLoginActivity::class.java)
                                )
                            }
                        }
                    }.request(
                        mutableMapOf<String?, Any?>(
                            "game_id" to GameConfig.gameId,
                            "appid" to GameConfig.appId,
                            "yidun_token" to yidunToken,
                            "access_token" to accessToken
                        )
                    )
                }
            }

            override fun onCancelGetToken() {
                super.onCancelGetToken()
                SdkUtils.showToast("取消登录")
            }
        })
    }
}
