// Stand-in for the MSA device identifier service (com.bun.miitmdid): no such service is on this
// machine, so InitSdk answers "device not supported" and never calls the listener back.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** How many times InitSdk was called. */
    public static int initCalls;
    /** Null here; a test may set it to act as a device whose MSA library fails to load. */
    public static Error loadError;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        initCalls++;
        if (loadError != null) {
            throw loadError;
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
