// Stand-in for the obfuscated reporting SDK's stored config (b.b.a.y2) built by JuLiangReporter.
package b.b.a;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class y2 {
    public final g b;
    /** Where the SDK keeps its settings, among them "header_custom_info". */
    public final SharedPreferences c;

    public y2(Application application, g config) {
        this.b = config;
        this.c = application.getSharedPreferences("reporting_sdk", Context.MODE_PRIVATE);
    }
}
