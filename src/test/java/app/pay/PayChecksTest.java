/*
 * Robolectric tests of the payment plugin's failure paths: the checks made before a payment
 * starts, the mapping of Alipay result codes, a server reply with a bad signature, and a server
 * that does not answer. Each test inherits from PayTestSupport a fresh pay state, an initialized
 * plugin whose receiver collects results, and the local pay server. pay returns null when no
 * payment screen was started. Tests that replace the /pay handler put the normal PayBackend back
 * in finally, so later tests in the class see the usual server.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.os.Message;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.presenter.PayMethodActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.PayBackend;

/** The checks before a payment, the Alipay result codes, a bad signature and a timeout. */
@RunWith(RobolectricTestRunner.class)
public class PayChecksTest extends PayTestSupport {

    /**
     * Ends with an empty payChannelType, so each test appends its channel code, as in ORDER +
     * "12".
     */
    static final String ORDER = "appId=app1&mhtOrderNo=order2&mhtOrderAmt=100&payChannelType=";

    /**
     * A failure reaches the receiver as exactly one result, with respCode 01 and the given error
     * code.
     */
    private void assertFail(String errorCode) {
        assertEquals(1, results.size());
        assertEquals("01", results.get(0).respCode);
        assertEquals(errorCode, results.get(0).errorCode);
    }

    @Test
    public void payBeforeInitFailsWithItsLog() throws Exception {
        // Clears the flag on the fresh state that setUp created, so the plugin behaves as if init
        // had not run.
        app.state.PayStateHolder.instance.initialized = false;
        assertNull(pay(ORDER + "12"));
        // The only trace is a log line under the ipaynow tag; the receiver gets nothing.
        assertTrue(ShadowLog.getLogsForTag("ipaynow").stream().anyMatch(l -> l.msg.equals("未进行插件初始化")));
        assertTrue(results.isEmpty());
    }

    @Test
    public void blankAmountFailsToParse() throws Exception {
        // An empty mhtOrderAmt makes parsing fail before any screen opens, so pay returns null.
        assertNull(pay("appId=app1&mhtOrderNo=order2&mhtOrderAmt=&payChannelType=12"));
        assertEquals("支付信息解析失败", ShadowToast.getTextOfLatestToast());
    }

    /** The code only shows a toast here: the merchant's receiver hears nothing. */
    @Test
    public void missingPermissionFails() throws Exception {
        // Leaves the host declaring only INTERNET, so the permission check fails.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName())
                .requestedPermissions = new String[]{"android.permission.INTERNET"};
        assertNull(pay(ORDER + "12"));
        assertEquals("请传入请在AndroidManifest中添加所需权限", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void channelNotPackagedIsPE012() throws Exception {
        // Channel code 50 is rejected with PE012 before any screen opens.
        assertNull(pay(ORDER + "50"));
        assertFail("PE012");
    }

    @Test
    public void weChatOrQqNotInstalledIsPE007() throws Exception {
        // Codes 13 and 25 both yield PE007; results is cleared between them so that assertFail
        // sees exactly one result each time.
        assertNull(pay(ORDER + "13"));
        assertFail("PE007");
        results.clear();
        assertNull(pay(ORDER + "25"));
        assertFail("PE007");
    }

    @Test
    public void alipayResultCodes() {
        // An anonymous subclass with an empty onPayFinished gives the handler an activity without
        // running a real pay screen.
        PayResultHandler handler = new PayResultHandler(new PayMethodActivity() {
            @Override
            public void onPayFinished() {
            }
        });
        // Each row holds an Alipay resultStatus, the expected respCode and the expected errorCode;
        // for example 6001 maps to 02 with no error code, and 5000 maps to 03.
        String[][] cases = {{"9000", "00", null}, {"4000", "01", "PE004"}, {"6001", "02", null},
                {"6002", "01", "PE002"}, {"8000", "01", "PE004"}, {"5000", "03", null}};
        for (String[] c : cases) {
            results.clear();
            Message msg = Message.obtain();
            msg.obj = Collections.singletonMap("resultStatus", c[0]);
            handler.handleMessage(msg);
            // The status string is the assertion message, so a failure names its row.
            assertEquals(c[0], c[1], results.get(0).respCode);
            assertEquals(c[0], c[2], results.get(0).errorCode);
        }
        results.clear();
        // A message with no obj still produces a result, with respCode 03.
        handler.handleMessage(Message.obtain()); // no result map at all
        assertEquals("03", results.get(0).respCode);
    }

    @Test
    public void payOffTheMainThreadOnlyShowsItsToast() throws Exception {
        Throwable[] crash = {null};
        // Calls pay from a background thread; the handler records any uncaught exception so the
        // test can assert there was none.
        Thread caller = new Thread(() -> IpaynowPlugin.getInstance().pay(ORDER + "12"));
        caller.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        caller.start();
        caller.join();
        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        shadowMainLooper().idle();
        assertNull(crash[0]);
        assertEquals("请传入请在主线程调用插件", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void badSignatureIsPE011() throws Exception {
        // Replaces the normal handler with one whose reply carries the signature AAAA, which the
        // plugin rejects with PE011.
        server.removeContext("/pay");
        server.createContext("/pay", exchange -> {
            byte[] body = "{\"responseCode\":\"A001\",\"tn\":\"v\",\"signature\":\"AAAA\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        try {
            assertTrue(pay(ORDER + "12").isFinishing());
            assertFail("PE011");
        } finally {
            server.removeContext("/pay");
            server.createContext("/pay", new PayBackend());
        }
    }

    @Test
    public void noAnswerIsTimeoutPE002() throws Exception {
        // With the /pay context removed, the order request gets no normal answer, and the plugin
        // reports it as PE002.
        server.removeContext("/pay");
        try {
            assertTrue(pay(ORDER + "12").isFinishing());
            assertFail("PE002");
            assertEquals("网络连接超时", results.get(0).respMsg);
        } finally {
            // Only the handler is recreated here, because it was removed above and nothing else
            // was put in its place.
            server.createContext("/pay", new PayBackend());
        }
    }
}
