package com.ipaynow.plugin.inner_plugin.wechatwp.activity;

import com.galravex.gamesdk.base.BaseActivity;

/**
 * Opened by an Intent from the pay screen.
 */
public class WeChatNotifyActivity extends BaseActivity {
}
