// Stand-in for the obfuscated reporting SDK's engine (b.b.a.l0) created by JuLiangReporter.
package b.b.a;

import android.app.Application;

public class l0 {
    public l0(Application application, y2 config, b3 header) {
    }
}
