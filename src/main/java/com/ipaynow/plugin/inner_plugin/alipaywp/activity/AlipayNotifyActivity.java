package com.ipaynow.plugin.inner_plugin.alipaywp.activity;

import com.galravex.gamesdk.base.BaseActivity;

/**
 * Opened by an Intent from the pay screen.
 */
public class AlipayNotifyActivity extends BaseActivity {
}
