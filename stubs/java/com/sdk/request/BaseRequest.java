// Stand-in for the carrier sign-in SDK's request base (com.sdk.request.BaseRequest).
package com.sdk.request;

import android.content.Context;

import com.sdk.callback.RequestCallback;
import com.sdk.mobile.config.MobileConfig;

public class BaseRequest<T> {
    public BaseRequest(Context context, RequestCallback<T> listener, MobileConfig config) {
    }
}
