// Stand-in for a Kuaishou analytics event (kuaishou.analytics.sdk.event.AnalyticsEvent): a name
// and its parameters.
package kuaishou.analytics.sdk.event;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent {
    public final String name;
    public final Map<String, String> params = new HashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}
