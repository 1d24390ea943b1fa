// Stand-in for the carrier sign-in SDK's request callback (com.sdk.callback.RequestCallback).
package com.sdk.callback;

public interface RequestCallback<T> {
}
