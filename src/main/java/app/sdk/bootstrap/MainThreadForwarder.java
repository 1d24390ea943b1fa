package app.sdk.bootstrap;

import android.os.Handler;
import android.os.Looper;

import app.device.oaid.callback.OaidCallback;

/**
 * 主线程转发
 */
public class MainThreadForwarder implements OaidCallback {
    public final KuaiShouConfig target;

    public MainThreadForwarder(KuaiShouConfig target) {
        this.target = target;
    }

    @Override
    public void onOaidReceived(String oaid) {
        // oaId is written later on the main thread, not before onOaidReceived() returns, whatever
        // thread calls it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 这里是主线程
                target.oaId = oaid;
            }
        });
    }
}
