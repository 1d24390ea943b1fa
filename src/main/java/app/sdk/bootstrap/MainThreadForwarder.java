package app.sdk.bootstrap;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程转发
 */
public class MainThreadForwarder implements b.d.a.a.a_2 {
    public final BalanceStore target;

    public MainThreadForwarder(BalanceStore target) {
        this.target = target;
    }

    @Override
    public void a(String oaid) {
        // oaId is written later on the main thread, not before a() returns, whatever thread calls
        // a().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 这里是主线程
                target.oaId = oaid;
            }
        });
    }
}
