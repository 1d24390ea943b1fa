package app.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.login.LoginTestSupport;
import app.state.PayState;
import app.state.PayStateHolder;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.PayBackend;

/** The pay tests' stand-in server, fresh pay state and a pay run. */
public abstract class PayTestSupport {

    static HttpServer server;
    Activity host;
    ActivityController<PayMethodActivity> controller;
    final List<ResponseParams> results = new ArrayList<>();

    /** The stand-in pay server on the port of the setting pay.server (chosen once per run). */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("pay.server") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("pay.server", "http://127.0.0.1:" + s.getLocalPort() + "/pay");
            }
        }
        int port = Integer.parseInt(System.getProperty("pay.server").replaceAll(".*:(\\d+)/pay", "$1"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pay", new PayBackend());
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        PayStateHolder.instance = new PayState();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        IpaynowPlugin.getInstance().init(host).setCallResultReceiver(results::add);
    }

    /** Pays; when the pay screen starts, runs it until the receiver has a result. */
    PayMethodActivity pay(String order) {
        IpaynowPlugin.getInstance().pay(order);
        Intent next;
        do { // skips the permission request the checks may start
            next = shadowOf(host).getNextStartedActivity();
            if (next == null) {
                return null;
            }
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(PayMethodActivity.class.getName()));
        controller = Robolectric.buildActivity(PayMethodActivity.class, next).setup();
        awaitResult();
        return controller.get();
    }

    /** Runs the main looper until the receiver has a result or the screen has opened a channel. */
    void awaitResult() {
        LoginTestSupport.INSTANCE.until(10000, () -> !results.isEmpty() || controller.get().launched);
    }
}
