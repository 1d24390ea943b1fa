/*
 * A lazily created singleton keeps the Kuaishou identifiers and forwards events and activity
 * pause/resume to the instance in KsSdk.Holder. Each report builds an event with imei and oaid as
 * they stand at call time, so values written later reach only later events.
 */
package app.sdk.bootstrap;

import android.app.Activity;

import kuaishou.analytics.sdk.core.KsSdk;
import kuaishou.analytics.sdk.event.AnalyticsEvent;

/**
 * 快手上报配置：appKey、imei、oaId，并把事件与页面进出交给快手 SDK。
 * oaId 由 MainThreadForwarder 在主线程写入。
 */
public class KuaiShouConfig {
    private static KuaiShouConfig instance;

    public String appKey;
    public String imei;
    public String oaId;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized KuaiShouConfig getInstance() {
        if (instance == null) {
            instance = new KuaiShouConfig();
        }
        return instance;
    }

    public void report(String event) {
        // A null roleName leaves role_name out of the params.
        report(null, event);
    }

    /** 事件带上设备标识；roleName 不为空时一并上报。 */
    public void report(String roleName, String event) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(event);
        analyticsEvent.params.put("imei", imei);
        analyticsEvent.params.put("oaid", oaId);
        if (roleName != null) {
            analyticsEvent.params.put("role_name", roleName);
        }
        KsSdk.Holder.INSTANCE.instance.onEvent(analyticsEvent);
    }

    public void onPause(Activity activity) {
        KsSdk.Holder.INSTANCE.instance.onPause(activity);
    }

    public void onResume(Activity activity) {
        KsSdk.Holder.INSTANCE.instance.onResume(activity);
    }
}
