package com.galravex.gamesdk.ui.customerservice

import com.galravex.gamesdk.base.BaseActivity

/**
 * Declared screen, opened by the float menu's service icon.
 */
class CustomerService : BaseActivity()
