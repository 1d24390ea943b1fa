package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

/**
 * The merchant's receiver of pay results.
 */
public interface ReceivePayResult {

    void onIpaynowTransResult(ResponseParams params);
}
