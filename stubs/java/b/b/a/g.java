// Stand-in for the obfuscated reporting SDK's init config (b.b.a.g) built by JuLiangReporter.
package b.b.a;

public class g {
    public final String a;
    public final String c;
    public boolean b;
    public w2.Logger d;
    public boolean e;
    public b.b.a.l2.a_2 g;
    public boolean i;

    public g(String appId, String channel) {
        this.a = appId;
        this.c = channel;
    }
}
