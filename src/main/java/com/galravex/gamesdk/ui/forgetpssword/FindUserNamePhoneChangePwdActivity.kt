package com.galravex.gamesdk.ui.forgetpssword

import android.os.Bundle
import com.galravex.gamesdk.base.BaseActivity

/**
 * Opened from the password login screen; SetNewTwoPasswordActivity finishes it through instance.
 */
class FindUserNamePhoneChangePwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    companion object {
        @JvmField
        var instance: FindUserNamePhoneChangePwdActivity? = null
    }
}
