/*
 * Logs messages under one fixed tag at debug, info and error level, turning any object, null
 * included, into text with String.valueOf.
 */
package app.log;

import android.util.Log;

/**
 * The pay plugin's logger.
 */
public final class Logger2 {

    public static final String TAG = "ipaynow";

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
