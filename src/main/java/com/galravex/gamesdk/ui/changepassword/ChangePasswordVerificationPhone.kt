/*
 * Each onCreate puts the new screen in the static instance, replacing any earlier one; nothing
 * here clears it when the screen finishes.
 */
package com.galravex.gamesdk.ui.changepassword

import android.os.Bundle
import com.galravex.gamesdk.base.BaseActivity

/**
 * Declared screen (change password); SetNewTwoPasswordActivity finishes it through instance.
 */
class ChangePasswordVerificationPhone : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    companion object {
        @JvmField
        var instance: ChangePasswordVerificationPhone? = null
    }
}
