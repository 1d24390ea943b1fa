/*
 * Handles password login and remembered accounts for PasswordLoginActivity. The sp_account
 * preferences hold the last account and password under "account" and "password", plus a JSON
 * object under "accounts" that maps each remembered name to its password; accounts mirrors that
 * object in memory once onCreate has run. login sends a LoginRequest and, on success, stores the
 * session through LoginStore, saves the last account, passes the bean to SdkCore.handleLogin and
 * closes the screen.
 */
package app.login.presenter

import android.content.Context
import app.net.ssl.SdkUtils
import app.payment.LoginStore
import app.sdk.bootstrap.SdkCore
import app.sdk.core.base.mvp.BasePresenter
import app.session.SignedRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import login.api.LoginRequest
import org.json.JSONObject

/**
 * Password login and the saved accounts (sp_account: the last account/password, and every
 * remembered account under "accounts").
 */
class LoginPresenter : BasePresenter<PasswordLoginActivity>() {

    val accounts = mutableListOf<Pair<String, String>>()

    override fun onCreate() {
        // A missing "accounts" entry reads as "{}", which leaves the list empty.
        val saved = JSONObject(prefs(view()).getString("accounts", "{}"))
        saved.keys().forEach { accounts.add(it to saved.getString(it)) }
    }

    /**
     * Removes the name both in memory and in the stored object, so the dropdown and the next
     * onCreate agree.
     */
    fun removeAccount(userName: String) {
        accounts.removeAll { it.first == userName }
        val saved = JSONObject(prefs(view()).getString("accounts", "{}"))
        saved.remove(userName)
        prefs(view()).edit().putString("accounts", saved.toString()).commit()
    }

    fun login(userName: String, password: String, deviceId: String) {
        val request = LoginRequest()
        request.callback = object : SignedRequest.ResponseCallback<ResponseBean<LoginBean>?>() {
            override fun onSuccess(data: ResponseBean<LoginBean>?) {
                // A success without data is ignored: nothing is saved and the screen stays open.
                val bean = data?.data ?: return
                LoginStore.saveLogin(bean.uid, bean.token, bean.userName, bean.mobile,
                        bean.ageStatus, bean.open_chat_service, bean.chat_service)
                // Uses the SDK context rather than the view, so the last account is saved even if
                // the screen has detached while the request ran.
                prefs(SdkCore.getContext()).edit().putString("account", userName)
                        .putString("password", password).commit()
                SdkCore.handleLogin(bean)
                // The screen may be gone by the time the answer arrives, so finish runs only while
                // it is attached.
                if (isAttached) view().finish()
            }

            override fun onFailure(bean: ResponseBean<*>?) {
                SdkUtils.showToast(bean?.msg)
            }
        }
        request.request(mutableMapOf("account" to userName, "password" to password,
                "device_id" to deviceId))
    }

    companion object {
        private fun prefs(context: Context) = context.getSharedPreferences("sp_account", Context.MODE_PRIVATE)

        /** Remembers an account for the dropdown (SdkUtils.autoLogin after a login). */
        @JvmStatic
        fun saveAccount(context: Context, account: String?, password: String?) {
            // A null or empty account is not saved, and a null password is stored as "". put
            // replaces an existing key, so saving the same account again updates its password.
            if (account.isNullOrEmpty()) return
            val saved = JSONObject(prefs(context).getString("accounts", "{}"))
            prefs(context).edit().putString("accounts", saved.put(account, password ?: "").toString()).commit()
        }
    }
}
