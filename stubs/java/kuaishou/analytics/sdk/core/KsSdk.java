// Stand-in for the Kuaishou analytics SDK singleton (kuaishou.analytics.sdk.core.KsSdk): it keeps
// the settings it is given and records started state, events and page pauses/resumes.
package kuaishou.analytics.sdk.core;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kuaishou.analytics.sdk.event.AnalyticsEvent;

public class KsSdk {
    public enum Holder {
        INSTANCE;
        public final KsSdk instance = new KsSdk();
    }

    public boolean initialized;
    public Context context;
    public String appKey;
    public String appName;
    public String channel;
    public String packageName;

    public boolean started;
    public final List<AnalyticsEvent> events = new ArrayList<>();
    /** "pause:ClassName" / "resume:ClassName" per call. */
    public final List<String> pages = new ArrayList<>();

    public void start() {
        started = true;
    }

    public void onEvent(AnalyticsEvent event) {
        events.add(event);
    }

    public void onPause(Activity activity) {
        pages.add("pause:" + activity.getClass().getSimpleName());
    }

    public void onResume(Activity activity) {
        pages.add("resume:" + activity.getClass().getSimpleName());
    }
}
