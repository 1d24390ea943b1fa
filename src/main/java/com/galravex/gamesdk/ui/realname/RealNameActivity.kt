package com.galravex.gamesdk.ui.realname

import com.galravex.gamesdk.base.BaseActivity

/**
 * Opened by SdkCore.handleLogin with the login bean ("data") when ageStatus is 0.
 */
class RealNameActivity : BaseActivity()
