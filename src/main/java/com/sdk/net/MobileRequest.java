package com.sdk.net;

import android.content.Context;

import com.sdk.callback.RequestCallback;
import com.sdk.log.LogConfig;
import com.sdk.mobile.config.MobileConfig;
import com.sdk.request.BaseRequest;

/**
 * 描    述: Mobile请求
 */
public class MobileRequest<T> extends BaseRequest<T> {
    static {
        // Loads the logging config class together with this one.
        boolean debug = LogConfig.debug;
    }

    /**
     * Passes a fresh MobileConfig on every construction, so each request carries its own
     * configuration instance.
     */
    public MobileRequest(Context context, RequestCallback<T> listener) {
        super(context, listener, new MobileConfig());
    }
}
