/*
 * Robolectric tests of whole payment runs. A merchant order string goes through the plugin to the
 * local pay server and on to a channel, and the outcome reaches the merchant receiver that
 * PayTestSupport collects into results. The tests check what the server received in
 * PayBackend.lastOrder and the deviceInfo JSON sent with each order. They also check that the
 * shared pay state is cleared after a result and how a crash while ordering is reported.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.login.LoginTestSupport;
import app.state.PayStateHolder;
import com.alipay.sdk.app.PayTask;
import com.ipaynow.plugin.presenter.PayMethodActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PayBackend;

/** Merchant's order -> plugin -> stand-in pay server -> channel -> merchant's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest extends PayTestSupport {

    @Test
    public void goodOrderComesBackUnpaid() throws Exception {
        PayMethodActivity screen = pay("appId=app1&mhtOrderNo=order1&mhtOrderAmt=100&payChannelType=12");

        // PayBackend keeps the fields of the last order, so this confirms the plugin forwarded the
        // merchant's order number.
        assertEquals("order1", PayBackend.lastOrder.get("mhtOrderNo"));
        // The channel was handed the voucher the server built from the order number.
        assertEquals("standin-voucher-order1", PayTask.lastOrderInfo);
        assertEquals(1, results.size());
        assertEquals("02", results.get(0).respCode);
        assertTrue(screen.isFinishing());
        // Once the result is delivered, the request parameters and the presenter are dropped from
        // the shared pay state.
        assertNull(PayStateHolder.instance.requestParams);
        assertNull(PayStateHolder.instance.presenter);
    }

    private static JSONObject sentDeviceInfo() throws Exception {
        // deviceInfo travels as a JSON string inside the order form, so it is parsed again here.
        return new JSONObject((String) PayBackend.lastOrder.get("deviceInfo"));
    }

    @Test
    public void eachOrderSendsItsOwnDeviceInfoAndUnionPayReturnIsQueried() throws Exception {
        // A first order on channel 12 runs to its result, which is then cleared, so the second
        // order's deviceInfo can be checked for stale values.
        pay("appId=app1&mhtOrderNo=ORD-1001&mhtOrderAmt=100&payChannelType=12");
        assertEquals("12", sentDeviceInfo().getString("channelType"));
        results.clear();

        PayMethodActivity screen = pay("appId=app2&mhtOrderNo=ORD-1002&mhtOrderAmt=100&payChannelType=20");
        assertEquals("ORD-1002", PayBackend.lastOrder.get("mhtOrderNo"));
        assertEquals("20", sentDeviceInfo().getString("channelType"));
        assertEquals("app2", sentDeviceInfo().getString("appId"));
        // Channel 20 gives no immediate result; awaitResult returned because the screen set
        // launched.
        assertTrue(results.isEmpty());

        // Pausing and resuming the screen plays the return from the channel, and the resume sends
        // the query whose reply settles the order.
        controller.pause().resume(); // back from UnionPay: the SK003 query settles the order
        awaitResult();
        assertEquals(1, results.size());
        assertEquals("02", results.get(0).respCode);
        assertTrue(screen.isFinishing());
    }

    /** The pay server answers the order with text that is not JSON: the order's task crashes. */
    @Test
    public void crashDuringOrderIsReportedAndClosesTheScreen() throws Exception {
        List<String> reports = new CopyOnWriteArrayList<>();
        server.removeContext("/pay");
        server.createContext("/pay", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // Only bodies that start with { are kept, which separates the JSON crash report from
            // other requests.
            if (body.startsWith("{")) {
                reports.add(body);
            }
            byte[] answer = "not json".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        try {
            PayMethodActivity screen = pay("appId=app1&mhtOrderNo=ORD-1003&mhtOrderAmt=100&payChannelType=12");
            assertTrue(screen.isFinishing());
            assertFalse(screen.payDialog.isShowing());
            assertEquals(1, results.size());
            assertEquals("02", results.get(0).respCode);
            // The report can arrive after the result, so the test waits up to five seconds for it.
            LoginTestSupport.INSTANCE.until(5000, () -> !reports.isEmpty());
            JSONObject report = new JSONObject(reports.get(0));
            assertEquals("SK002", report.getString("funcode"));
            assertEquals("ORD-1003", report.getString("mhtOrderNo"));
            assertEquals("12", report.getString("channelType"));
            // A short pause, then a check that the crash did not deliver a second result to the
            // receiver.
            Thread.sleep(200);
            assertEquals(1, results.size());
        } finally {
            server.removeContext("/pay");
            server.createContext("/pay", new PayBackend());
        }
    }
}
