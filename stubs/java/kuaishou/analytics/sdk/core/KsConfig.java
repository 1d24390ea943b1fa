// Stand-in for the Kuaishou analytics SDK's static settings (kuaishou.analytics.sdk.core.KsConfig):
// it only keeps what it is set to and the context init was given.
package kuaishou.analytics.sdk.core;

import android.content.Context;

public class KsConfig {
    public static String logTag;
    public static boolean logEnabled;
    public static boolean debugMode;
    public static Context initContext;

    public static void init(Context context) {
        initContext = context;
    }
}
