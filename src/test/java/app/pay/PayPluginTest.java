package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.state.PayStateHolder;
import com.alipay.sdk.app.PayTask;
import com.ipaynow.plugin.presenter.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PayBackend;

/** J15: merchant's order -> plugin -> stand-in pay server -> channel -> merchant's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest extends PayTestSupport {

    @Test
    public void goodOrderComesBackUnpaid() throws Exception {
        PayMethodActivity screen = pay("appId=app1&mhtOrderNo=order1&mhtOrderAmt=100&payChannelType=12");

        assertEquals("order1", PayBackend.lastOrder.get("mhtOrderNo"));
        assertEquals("standin-voucher-order1", PayTask.lastOrderInfo);
        assertEquals(1, results.size());
        assertEquals("02", results.get(0).respCode);
        assertTrue(screen.isFinishing());
        assertNull(PayStateHolder.instance.requestParams);
        assertNull(PayStateHolder.instance.presenter);
    }
}
