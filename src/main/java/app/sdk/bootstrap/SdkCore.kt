/*
 * Holds the host Activity and the game's callbacks in one process-wide object, and sends login,
 * play and role events to analytics and the backend. init must run first because it assigns
 * mContext, which getContext, handleLogin, loginFromClipboard and the report methods read. Saved
 * login data comes from two SharedPreferences files: "xqhy_sp_login" holds the token, uid and
 * username, and "sp_account" holds the account and password. loginFromClipboard saves a token,
 * stores the login callback that handleLogin notifies, and opens AutoLoginActivity.
 */
package app.sdk.bootstrap

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import android.util.Log
import app.payment.LoginStore
import app.session.GameConfig
import app.session.SignedRequest
import com.umeng.analytics.MobclickAgent
import com.galravex.gamesdk.callback.IIdentificationCallback
import com.galravex.gamesdk.callback.ILoginCallback
import com.galravex.gamesdk.callback.ILogoutCallback
import com.galravex.gamesdk.callback.IPaySuccessCallback
import com.galravex.gamesdk.callback.RefreshTokenCallback
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.AutoLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.realname.RealNameActivity
import com.galravex.gamesdk.utils.bean.RoleBean
import app.floatmenu.FloatWindowManager
import app.net.ssl.SdkUtils
import login.LoginState
import login.api.UserPlayRequest

/**
 * SDK 门面（core facade）。
 *   • Context 与回调持有
 *   • 自动登录/剪贴板登录入口
 *   • 游戏信息上报
 *   • 创建角色、登录成功处理
 */
object SdkCore {

    /**
     * Set to the Activity given to init, so this object keeps that Activity for as long as the
     * process lives; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    /**
     * Copied from the latest LoginBean in handleLogin, and falls back to 0 when the bean's
     * bind_phone is null.
     */
    @JvmField
    var bindPhone: Int = 0
    @JvmField
    var token: String? = ""

    /**
     * Notified by handleLogin and replaced each time loginFromClipboard finds clipboard data.
     */
    @JvmField
    var loginCallback: ILoginCallback? = null
    @JvmField
    var logoutCallback: ILogoutCallback? = null
    @JvmField
    var refreshTokenCallback: RefreshTokenCallback? = null
    @JvmField
    var identificationCallback: IIdentificationCallback? = null
    @JvmField
    var paySuccessCallback: IPaySuccessCallback? = null

    /**
     * 登录成功处理：回调 → 埋点 → 实名校验 → 自动登录流程。
     */
    fun handleLogin(loginBean: LoginBean) {
        // The flag and the success callback fire before the real-name check, so the game sees a
        // successful login even when the method later stops at the real-name screen.
        LoginState.loggedIn = true
        loginCallback?.loginSuccess(loginBean)
        bindPhone = loginBean.bind_phone ?: 0
        // The token is read only to log whether one is present; its value never reaches the log.
        val accessToken: String? =
                getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
                    .getString("X-Token", "")!!
        // token 本身不写入日志
        Log.e("loginOutToken", "11111222222222" + if (accessToken.isNullOrEmpty()) "" else "***")
        Log.d("is_first_login", loginBean.is_first_login().toString())


        // is_first_login() is compared with true, so a null result counts as a returning user and
        // skips the register events.
        if (loginBean.is_first_login() == true) {
            //友盟：注册 _register
            val registerMap: MutableMap<String?, Any?> = mutableMapOf()
            registerMap.put("userid", loginBean.uid)
            MobclickAgent.onEvent(mContext, "__register", registerMap)
            JuLiangReporter.getInstance().reportRegister("PassWord", true)

            //快手注册上报
            KuaiShouConfig.getInstance().report("EVENT_REGISTER")
            Log.d("KuaiShouConfig", "快手注册上报")
            Log.d("youmeng", "__register")
        }

        //友盟：登录 _login
        val loginMap: MutableMap<String?, Any?> = mutableMapOf()
        loginMap.put("userid", loginBean.uid)
        MobclickAgent.onEvent(mContext, "__login", loginMap)
        Log.d("youmeng", "__login")

        //实名
        if (loginBean.ageStatus == 0) {
            SdkUtils.showToast(ProxyUtils.getString("your_is_not_real_name"))
            val astivityIntent = Intent(mContext, RealNameActivity::class.java)
            astivityIntent.putExtra("data", loginBean)
            astivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(astivityIntent)
            return
        }

        //判断弹窗： bind_phone手机号弹窗
        if (loginBean.bind_phone == 1 && loginBean.mobile == "") {
            SdkUtils.showBindPhoneDialog(mContext)
        }

        // 自动登录流程
        val mSettings: SharedPreferences =
            getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)
        // Each value becomes "" when nothing is saved, and both are passed to SdkUtils.autoLogin
        // as they are.
        val password: String? = mSettings.getString("password", "")!!
        val account: String? = mSettings.getString("account", "")!!
        SdkUtils.autoLogin(mContext, password, account)

    }

    /**
     * 获取包含 X-Token 的认证头。
     */
    fun getAuthHeaders(): MutableMap<String?, String?> {
        // When no token is saved the header value is "", so the returned map always holds the
        // X-Token key.
        val accessToken: String? =
                getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
                    .getString("X-Token", "")!!
        val headers: MutableMap<String?, String?> = mutableMapOf()
        headers.put("X-Token", accessToken)
        return headers
    }

    /**
     * SDK 启动：保存 Context，检查权限后把结果交给 PermissionCallback（授权与否都会初始化）。
     */
    @JvmStatic
    fun init(activity: Activity) {
        // The Activity is shared with FloatWindowManager and SdkUtils is marked initialized before
        // the permission check runs.
        mContext = activity
        FloatWindowManager.activity = activity
        SdkUtils.initialized = true
        val permissions = mutableListOf(Manifest.permission.READ_PHONE_STATE)
        // With only READ_PHONE_STATE in the list, there are two outcomes: if it is granted,
        // hasPermission gets the full list and true; if not, noPermission gets the denied list and
        // false.
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toMutableList()
        if (denied.isEmpty()) {
            PermissionCallback().hasPermission(permissions, true)
        } else {
            PermissionCallback().noPermission(denied, false)
        }
    }

    @JvmStatic
    fun getContext(): Context {
        return mContext
    }

    /**
     * 向后端上报当前正在游玩的游戏 ID。
     */
    fun reportGameInfo(gameId: String) {
        // gameId is set first so that the request params and the callback's log both carry the new
        // id.
        GameConfig.gameId = gameId
        val request: SignedRequest<*> = UserPlayRequest()
        request.setCallback(GameReportCallback())
        val uid: String? =
            getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
                .getString("xqhy_uid", "")!!
        val username: String? =
            getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
                .getString("username", "")!!
        val params: MutableMap<String?, Any?> = mutableMapOf()
        // uid and username default to "", and the username fills both the account field and the
        // nickname field.
        params["user_id"] = uid
        params["user_account"] = username
        params["user_nickname"] = username
        params["game_id"] = GameConfig.gameId
        params["promote_id"] = GameConfig.promoteId
        request.request(params)
    }

    /**
     * 游戏上报回调。
     */

    class GameReportCallback : SignedRequest.ResponseCallback<ResponseBean<*>?>() {
        /**
         * The callback only logs the outcome; a null response or error is ignored.
         */
        override fun onSuccess(response: ResponseBean<*>?) {
            if (response != null) {
                Log.d(
                    "LoginModelGame",
                    response.msg + "gameID:" + GameConfig.gameId + "promote_id" + ":" + GameConfig.promoteId
                )
            }
        }

        override fun onFailure(error: ResponseBean<*>?) {
            if (error != null) Log.d("LoginModelGame", "请求失败！" + error.msg)
        }
    }

    /**
     * 自动登录入口：从剪贴板读取 token，直接进行登录流程。
     * @return 是否发现可用的剪贴板数据
     */
    fun loginFromClipboard(activity: Activity, loginCallback: ILoginCallback): Boolean {
        // Only the first item of the primary clip is read; with no clip or no text, data stays ""
        // and the method returns false without touching loginCallback.
        val cm =
            mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = cm.primaryClip
        var data: String? = ""
        val item = clipData?.getItemAt(0)
        if (item != null) {
            data = item.text?.toString() ?: ""
        }
        return if (data!!.isEmpty()) {
            Log.d("abcd", "false")
            false
        } else {
            Log.d("abcd", "true")
            // Non-empty clip text is decrypted and saved as the login token, so any non-empty text
            // is accepted here.
            val access_token = SdkUtils.decryptDesBase64(data)
            LoginStore.saveToken(access_token)

            //保存之后将剪切板里的数据清除
            try {
                // The clip is overwritten with empty text so the same token is not read again; any
                // exception from this is swallowed.
                val mClipData = ClipData.newPlainText("data", "")
                cm.setPrimaryClip(mClipData)
            } catch (e: Exception) {
            }
            // The callback is stored before AutoLoginActivity starts, so handleLogin can report to
            // it.
            this.loginCallback = loginCallback
            val autoLoginIntent = Intent(activity, AutoLoginActivity::class.java)
            activity.startActivity(autoLoginIntent)
            true
        }
    }

    /**
     * 创建角色：游戏上报角色名称，触发友盟统计。
     */
    fun reportCreateRole(roleBean: RoleBean) {
        // 埋点
        val roleMap: MutableMap<String?, Any?> = mutableMapOf()
        // The role name goes to Umeng under "__create_role" and to Kuaishou with the create-role
        // event.
        roleMap.put("role", roleBean.roleName)
        MobclickAgent.onEvent(mContext, "__create_role", roleMap)
        Log.d("youmeng", "__create_role")

        //快手创角上报
        KuaiShouConfig.getInstance().report(roleBean.roleName, "EVENT_GAME_CREATE_ROLE")
        Log.d("KuaiShouConfig", "快手创角上报")
    }
}
