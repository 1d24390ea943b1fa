package app.monitor.core;

import android.app.Application;

/**
 * Holds the lifecycle callbacks the base screens pass their pauses to: the reporting SDK's page
 * tracker, once JuLiangReporter.initSdk has set it up; null before.
 */
public class ActivityMonitor {
    public static Application.ActivityLifecycleCallbacks callbacks;
}
