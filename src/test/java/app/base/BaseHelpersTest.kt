/*
 * Checks the helpers that screens, requests and reports share; each test feeds fixed inputs and
 * compares exact outputs. Only the button binding needs a live activity, and the other tests call
 * their helpers directly.
 */
package app.base

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import app.net.ssl.SdkUtils
import app.params.ParamBuilder
import app.pay.check.ChannelChecker
import app.sdk.bootstrap.NetworkUtil
import javax.crypto.AEADBadTagException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.core.ExceptionReporter

/** The shared helpers the screens, requests and reports rest on. */
@RunWith(RobolectricTestRunner::class)
class BaseHelpersTest {
    @Test
    fun buttonIsEnabledOnlyWhileBothFieldsHaveText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (account, code) = EditText(activity) to EditText(activity)
        val button = Button(activity)
        NetworkUtil.accountLength = 5; NetworkUtil.codeLength = 4 // an earlier screen's fields had text
        // Had binding kept the stale lengths, text in the account field alone would enable the
        // button, and the first assertion rules that out.
        NetworkUtil.bindTwoFieldsToButton(activity, account, code, button)
        account.setText("abc")
        assertFalse(button.isEnabled)
        code.setText("1234")
        assertTrue(button.isEnabled)
        account.setText("")
        assertFalse(button.isEnabled)
    }

    @Test
    fun maskingAndQueryStrings() {
        // An 11-digit number keeps its first three and last two digits, and a 12-digit one its
        // first three and last three, with six stars between in both; the 10-digit number comes
        // back unchanged.
        assertEquals("138******78", NetworkUtil.maskNumber("13812345678"))
        assertEquals("123******012", NetworkUtil.maskNumber("123456789012"))
        assertEquals("1381234567", NetworkUtil.maskNumber("1381234567"))
        val params = hashMapOf<Any, Any>("b" to "2", "a" to "1", "signature" to "x", "c" to "null", "d" to " ")
        // Keys come out sorted. signature, the literal text "null" and the blank value are all
        // dropped, so only a and b remain.
        assertEquals("a=1&b=2", ParamBuilder.buildQueryString(params))
    }

    @Test
    fun aesGcmRoundTripAndTamperCheck() {
        val key = "0123456789abcdef"
        val nonce = "nonce-12byte"
        val sealed = SdkUtils.encryptAesGcm("pay me", key, nonce)
        assertNotEquals("pay me", sealed)
        assertEquals("pay me", SdkUtils.decryptAesGcm(sealed, key, nonce))
        // Under a different key the GCM tag check fails, so decryption throws instead of returning
        // altered text.
        val error = runCatching { SdkUtils.decryptAesGcm(sealed, "fedcba9876543210", nonce) }.exceptionOrNull()
        assertTrue(error is AEADBadTagException)
    }

    @Test
    fun traceTextAndChannelSupport() {
        // Without a cause only the throwable's own line and a newline come back. With a cause, the
        // cause's line comes next, followed by the cause's own first frame.
        assertEquals("java.lang.IllegalStateException: x\n", ExceptionReporter.buildTrace(IllegalStateException("x")))
        val cause = RuntimeException("inner")
        val trace = ExceptionReporter.buildTrace(IllegalStateException("outer", cause))
        val lines = trace.lines()
        assertTrue(lines[0].startsWith("java.lang.IllegalStateException: outer"))
        assertEquals("java.lang.RuntimeException: inner", lines[1])
        assertEquals(cause.stackTrace[0].toString(), lines[2])

        assertTrue(ChannelChecker.isSupported(""))
        assertFalse(ChannelChecker.isSupported("50")) // no Baidu pay SDK in this build
        assertTrue(ChannelChecker.isSupported("13"))
    }
}
