// Stand-in for the obfuscated reporting SDK's JSON helper (a.a.a.a.b_2) used by JuLiangReporter.
package a.a.a.a;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    /** Copies every key of src into dst. */
    public static void a(JSONObject dst, JSONObject src) throws JSONException {
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dst.put(key, src.opt(key));
        }
    }
}
