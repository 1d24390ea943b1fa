// Stand-in for the obfuscated reporting SDK's server-region setting (b.b.a.l2.a_2) used by JuLiangReporter.
package b.b.a.l2;

public class a_2 {
    /** The default region. */
    public static final a_2 a = new a_2();
}
