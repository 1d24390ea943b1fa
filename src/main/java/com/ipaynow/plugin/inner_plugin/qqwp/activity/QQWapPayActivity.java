package com.ipaynow.plugin.inner_plugin.qqwp.activity;

import com.galravex.gamesdk.base.BaseActivity;

/**
 * Opened by an Intent from the pay screen.
 */
public class QQWapPayActivity extends BaseActivity {
}
