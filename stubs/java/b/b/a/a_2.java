// Stand-in for the obfuscated reporting SDK's entry class (b.b.a.a_2) driven by JuLiangReporter.
package b.b.a;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public static y2 a;
    public static b3 b_4;
    public static int c;
    public static v d;
    public static Application e;
    public static boolean f;
    public static l0 g;

    /** Every event handed over, as {"event": name, "params": props}, for a run to read. */
    public static final List<JSONObject> events = new ArrayList<>();

    public static void a(String event, JSONObject params) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("event", event);
            entry.put("params", params);
        } catch (JSONException e) {
            w2.a("U SHALL NOT PASS!", e);
        }
        synchronized (events) {
            events.add(entry);
        }
        w2.a("event " + event, null);
    }
}
