package com.galravex.gamesdk.ui.account

import com.galravex.gamesdk.base.BaseActivity

/**
 * Declared screen, opened by the float menu's account icon.
 */
class AccountActivity : BaseActivity()
