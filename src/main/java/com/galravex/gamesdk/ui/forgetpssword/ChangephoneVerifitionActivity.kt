/*
 * onCreate records each new screen in the static instance, replacing the earlier one; finishing
 * does not clear it.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.os.Bundle
import com.galravex.gamesdk.base.BaseActivity

/**
 * Declared screen; SetNewTwoPasswordActivity finishes it through instance.
 */
class ChangephoneVerifitionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    companion object {
        @JvmField
        var instance: ChangephoneVerifitionActivity? = null
    }
}
