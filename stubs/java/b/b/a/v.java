// Stand-in for the obfuscated reporting SDK's page tracker (b.b.a.v) driven by JuLiangReporter.
package b.b.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class v implements Application.ActivityLifecycleCallbacks {
    /** One page view. */
    public static class Page {
        public final String name;
        public final String referrer;
        public final long time;
        public final Page last;
        /** 1 for a page shown anew, 0 for one returned to after a pause. */
        public int n;

        Page(String name, String referrer, long time, Page last) {
            this.name = name;
            this.referrer = referrer;
            this.time = time;
            this.last = last;
        }
    }

    public static Page b_4;
    public static Page d;
    /** Hash codes of activities that were paused. */
    public static final Set<Integer> f = new HashSet<>();
    /** Every page recorded, for a run to read. */
    public static final List<Page> pages = new ArrayList<>();

    public v(Object unused) {
    }

    public static Page a(String name, String referrer, long time, Page last) {
        Page page = new Page(name, referrer, time, last);
        synchronized (pages) {
            pages.add(page);
        }
        return page;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity != null) {
            f.add(activity.hashCode());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
