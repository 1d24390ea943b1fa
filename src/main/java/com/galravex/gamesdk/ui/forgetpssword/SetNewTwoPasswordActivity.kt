/*
 * Collects a new password twice and submits it with the temporary token passed in the tmpToken
 * intent extra. onCreate looks up the layout and views by name through ProxyUtils and masks both
 * fields. It hands back, submit and show-password handling to listener objects that receive this
 * activity. submitPasswordChange sends both field values and the token in a
 * ModifyPasswordSecondRequest. On success it closes this screen along with the other verification
 * screens reachable through their static instance fields.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.sdk.bootstrap.SdkCore
import app.sdk.bootstrap.NetworkUtil
import app.sdk.bootstrap.ProxyUtils
import app.sdk.bootstrap.TextLengthWatcher
import app.session.SignedRequest
import app.net.ssl.SdkUtils
import sdk.game.app.pages.forgetpassword.AgainPwdCheckListener
import sdk.game.app.pages.forgetpassword.BackClickListener
import sdk.game.app.pages.forgetpassword.NewPwdCheckListener
import sdk.game.app.pages.forgetpassword.SubmitClickListener
import com.galravex.gamesdk.base.BaseActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import login.api.ModifyPasswordSecondRequest

class SetNewTwoPasswordActivity : BaseActivity() {
    var tmpToken: String? = null
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvSubmit: Button


    /**
     * Readable from outside the class but only assigned in onCreate; reading them before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var editNewPwd: EditText
        private set
    lateinit var editAgainPwd: EditText
        private set


    private lateinit var mCheckboxNewPwd: CheckBox
    private lateinit var mCheckboxAgainPwd: CheckBox


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProxyUtils.getLayout("activity_change_new_pass"))

        tmpToken = intent.getStringExtra("tmpToken")
        tvTitle = findViewById(ProxyUtils.getControl("title"))
        ivBack = findViewById(ProxyUtils.getControl("back"))
        tvSubmit = findViewById(ProxyUtils.getControl("tv_submit"))

        editNewPwd = findViewById(ProxyUtils.getControl("edit_new_password"))
        editAgainPwd = findViewById(ProxyUtils.getControl("edit_new_again_password"))
        mCheckboxNewPwd = findViewById(ProxyUtils.getControl("checkbox_new_password"))
        mCheckboxAgainPwd = findViewById(ProxyUtils.getControl("checkbox_new_again_password"))

        tvTitle.text = getString(ProxyUtils.getStringId("change_password"))
        NetworkUtil.filterSpaces(editAgainPwd)
        NetworkUtil.filterSpaces(editNewPwd)

        // These are shared NetworkUtil fields, so values written by another screen would otherwise
        // persist; they are set before the fields are bound to the submit button.
        NetworkUtil.accountLength = 0
        NetworkUtil.codeLength = 0

        NetworkUtil.bindTwoFieldsToButton(
            this@SetNewTwoPasswordActivity,
            editNewPwd,
            editAgainPwd,
            tvSubmit
        )

        editNewPwd.addTextChangedListener(TextLengthWatcher(20, editNewPwd))
        editAgainPwd.addTextChangedListener(TextLengthWatcher(20, editAgainPwd))

        SdkUtils.setClickListener(ivBack, BackClickListener(this@SetNewTwoPasswordActivity))
        SdkUtils.setClickListener(tvSubmit, SubmitClickListener(this@SetNewTwoPasswordActivity))

        // Both fields start masked; checkbox changes are handled by the listener objects attached
        // below.
        editNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        editAgainPwd.transformationMethod = PasswordTransformationMethod.getInstance()

        mCheckboxNewPwd.setOnCheckedChangeListener(NewPwdCheckListener(this@SetNewTwoPasswordActivity))

        mCheckboxAgainPwd.setOnCheckedChangeListener(AgainPwdCheckListener(this@SetNewTwoPasswordActivity))


    }



    fun submitPasswordChange() {
        ModifyPasswordSecondRequest().apply {
            // The callback is set inside apply, before request() runs with the parameter map built
            // below.
            callback = object : SignedRequest.ResponseCallback<Any?>() {
                override fun onSuccess(result: Any?) {
                    val msg = (result as ResponseBean<*>?)?.msg
                    SdkUtils.showToast("修改成功")
                    finish()
                    // Each earlier screen is finished through its static instance; the safe calls
                    // skip any that are not currently set.
                    ChangephoneVerifitionActivity.instance?.finish()
                    VerifitionActivity.instance?.finish()
                    ChangePasswordVerificationPhone.instance?.finish()
                    FindUserNamePhoneChangePwdActivity.instance?.finish();
                }

                override fun onFailure(errorInfo: ResponseBean<*>?) {
                    // A null errorInfo shows nothing; otherwise its msg is shown as a toast.
                    errorInfo?.let { SdkUtils.showToast(it.msg) }
                }
            }
        }.request(mutableMapOf<String?, Any?>().apply {
            val sp =
                SdkCore.getContext().getSharedPreferences("xqhy_sp_login", MODE_PRIVATE)
            val phone = (sp.getString("xqhy_phone", "") ?: throw NullPointerException())
            // The first field is sent under password and the repeat field under newpassword.
            put("password", editNewPwd.text.toString())
            put("newpassword", editAgainPwd.text.toString())
            // If the extra was absent, toString() on the null value sends the text "null".
            put("pwdToken", tmpToken.toString())
        })
    }
}
