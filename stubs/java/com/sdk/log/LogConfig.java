// Stand-in for the carrier sign-in SDK's logging switch (com.sdk.log.LogConfig).
package com.sdk.log;

public class LogConfig {
    public static boolean debug;
}
