// Stand-in for the Umeng analytics SDK's configuration entry (com.umeng.commonsdk.UMConfigure):
// it only records each init call so the example host and tests can read what it was given.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** One entry per init call: {appKey, channel, deviceType, pushSecret}. */
    public static final List<String[]> inits = new ArrayList<>();

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        inits.add(new String[]{appKey, channel, String.valueOf(deviceType), pushSecret});
    }
}
