package com.galravex.gamesdk.login.view

import com.galravex.gamesdk.base.BaseActivity

/**
 * Opened from the password login screen only by an Intent.
 */
class CodeLoginActivity : BaseActivity()
