package com.ipaynow.plugin.inner_plugin.miniprogram.activity;

import com.galravex.gamesdk.base.BaseActivity;

/**
 * Opened by an Intent from the pay screen.
 */
public class MiniProgramPayActivity extends BaseActivity {
}
