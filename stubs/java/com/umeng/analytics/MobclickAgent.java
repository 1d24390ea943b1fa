// Stand-in for the Umeng analytics event API (com.umeng.analytics.MobclickAgent): it only records
// the events it is given so the example host and tests can read them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Event ids in the order they were sent. */
    public static final List<String> events = new ArrayList<>();
    /** The last parameter map sent for each event id. */
    public static final Map<String, Map<String, Object>> lastParams = new HashMap<>();

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        events.add(eventId);
        lastParams.put(eventId, params);
    }
}
