// Stand-in for the obfuscated reporting SDK's logger (b.b.a.w2) driven by JuLiangReporter.
package b.b.a;

public class w2 {
    /** Receives log lines and errors; set from the config at init. */
    public interface Logger {
        void log(String msg, Throwable throwable);
    }

    public static Logger a;
    public static boolean b;

    public static void a(String msg, Throwable throwable) {
        if (a != null) {
            a.log(msg, throwable);
        }
    }
}
