// Stand-in for the obfuscated reporting SDK's header store (b.b.a.b3) driven by JuLiangReporter.
package b.b.a;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class b3 {
    /** True once the header holds values; until then they are read from the stored config. */
    public boolean a_5;
    public final y2 c;
    public final JSONObject d = new JSONObject();

    public b3(Application application, y2 config) {
        this.c = config;
    }

    /** Puts a header value; returns true when it changed. */
    public synchronized boolean a(String key, Object value) {
        if (String.valueOf(d.opt(key)).equals(String.valueOf(value))) {
            return false;
        }
        try {
            d.put(key, value);
        } catch (JSONException e) {
            w2.a("U SHALL NOT PASS!", e);
            return false;
        }
        a_5 = true;
        return true;
    }
}
