package app.monitor.core;

import android.app.Application;

/**
 * Holds the lifecycle callbacks the base screens pass their pauses to; null until one is set.
 */
public class ActivityMonitor {
    public static Application.ActivityLifecycleCallbacks callbacks;
}
