/*
 * initView inflates the screen, looks up each control by resource name through ProxyUtils, and
 * binds a listener or action built with this activity. initData then fills the saved-account popup
 * from the presenter.
 */
package com.galravex.gamesdk.login.view

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import app.login.listener.AccountDropdownListener
import app.login.listener.AccountFillListener
import app.login.listener.ForgetPasswordClickListener
import app.login.listener.SavedAccountList
import app.login.listener.LoginSubmitAction
import app.login.listener.OpenCodeLoginAction
import app.login.listener.OpenRegisterAction
import app.login.listener.PasswordVisibilityListener
import app.login.listener.QuickLoginMobileListener
import app.login.presenter.LoginPresenter
import app.sdk.bootstrap.ProxyUtils
import app.session.GameConfig
import com.galravex.gamesdk.base.mvp.BaseMvpActivity

/**
 * 账号密码登录页：各控件的监听在 app.login.listener 中
 */
class PasswordLoginActivity : BaseMvpActivity<LoginPresenter>() {

    val TAG = "PasswordLoginActivity"

    /**
     * Set in initView; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var accountField: EditText
    lateinit var accountRow: View
    lateinit var passwordField: EditText
    lateinit var accountDropdownCheck: CheckBox
    lateinit var agreementCheck: CheckBox
    var accountPopup: PopupWindow? = null

    override fun create(): LoginPresenter = LoginPresenter()

    override fun initView() {
        // getIdentifier returns 0 for an unknown name, so a renamed resource fails here at
        // runtime, not at compile time.
        setContentView(ProxyUtils.getLayout("activity_password_login"))
        accountField = findViewById(ProxyUtils.getControl("edit_account"))
        accountRow = findViewById(ProxyUtils.getControl("layout_account"))
        passwordField = findViewById(ProxyUtils.getControl("edit_password"))
        accountDropdownCheck = findViewById(ProxyUtils.getControl("checkbox_account"))
        agreementCheck = findViewById(ProxyUtils.getControl("checkbox_agreement"))
        accountDropdownCheck.setOnCheckedChangeListener(AccountDropdownListener(this))
        findViewById<CheckBox>(ProxyUtils.getControl("checkbox_password"))
                .setOnCheckedChangeListener(PasswordVisibilityListener(this))
        findViewById<View>(ProxyUtils.getControl("tv_forget_password"))
                .setOnClickListener(ForgetPasswordClickListener(this))
        // Each action object is built once and invoked on every click.
        val submit = LoginSubmitAction(this)
        findViewById<View>(ProxyUtils.getControl("btn_login")).setOnClickListener { submit() }
        val codeLogin = OpenCodeLoginAction(this)
        findViewById<View>(ProxyUtils.getControl("tv_code_login")).setOnClickListener { codeLogin() }
        val register = OpenRegisterAction(this)
        findViewById<View>(ProxyUtils.getControl("tv_register")).setOnClickListener { register() }
        findViewById<View>(ProxyUtils.getControl("tv_quick_login")).setOnClickListener {
            // GameConfig.quickLogin calls QuickLogin.getInstance with the current businessId on
            // each access, so businessId must be set before this tap.
            GameConfig.quickLogin.prefetchMobileNumber(
                    QuickLoginMobileListener(this, this, GameConfig.gameId, GameConfig.appId))
        }
    }

    override fun initData() {
        val form = SavedAccountList(this, presenter, AccountFillListener(this))
        accountPopup = PopupWindow(form.view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // With no saved accounts the dropdown toggle is hidden. This line reads
        // accountDropdownCheck, so initView must have run first.
        if (presenter.accounts.isEmpty()) accountDropdownCheck.visibility = View.GONE
    }

    fun dismissAccountPopup() {
        // Null until initData builds the popup, so the safe call skips it.
        accountPopup?.dismiss()
        // Keeps the toggle in step with the closed popup; if the toggle was checked,
        // AccountDropdownListener fires again.
        accountDropdownCheck.isChecked = false
    }
}
