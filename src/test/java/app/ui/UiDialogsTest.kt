/*
 * Drives the SdkUtils dialog, toast and request helpers on a Robolectric host activity. It checks
 * each dialog's size and buttons, the weak-password cases, and the phone-code and uid requests
 * against the backend from startBackend. A new backend and host are made before each test and the
 * backend is stopped after, so recorded requests and started intents do not carry over. Dialogs
 * are read back as the latest one shown, so each check must follow the call that opened it.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.login.LoginTestSupport.register
import app.login.LoginTestSupport.startBackend
import app.login.LoginTestSupport.toastText
import app.login.LoginTestSupport.until
import app.net.ssl.SdkUtils
import app.sdk.bootstrap.ProxyUtils
import com.galravex.gamesdk.R
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import com.galravex.gamesdk.ui.forgetpssword.ChangephoneVerifitionActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInBackend

/** SdkUtils dialogs, toast, phone-code and uid requests. */
@RunWith(RobolectricTestRunner::class)
class UiDialogsTest {
    private lateinit var backend: StandInBackend
    private lateinit var host: Activity

    @Before
    fun setUp() {
        backend = startBackend(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Returns only the most recent dialog Robolectric saw, and null when none has been shown in
     * this test; the weak-password test relies on that null.
     */
    private fun latest(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    private fun click(dialog: AlertDialog, id: String) = dialog.findViewById<View>(ProxyUtils.idOf(id)).performClick()

    /**
     * Consumes the next started intent, so each call sees only activities started since the
     * previous call, and null means nothing was started.
     */
    private fun started() = shadowOf(host).nextStartedActivity?.component?.className

    @Test
    fun eachDialogOpensAtItsSizeAndItsButtonsAct() {
        SdkUtils.showNetworkErrorDialog(host)
        val network = latest()!!
        assertEquals(host.resources.getDimensionPixelOffset(R.dimen.dp_325), network.window!!.attributes.width)
        assertEquals(host.resources.getDimensionPixelOffset(R.dimen.dp_136), network.window!!.attributes.height)
        click(network, "determine")
        assertFalse(network.isShowing)

        SdkUtils.showSuspensionAlert(host)
        val suspension = latest()!!
        click(suspension, "change_pass")
        assertFalse(suspension.isShowing)

        SdkUtils.showBindPhoneDialog(host)
        val bind = latest()!!
        click(bind, "now_bind_phone")
        assertFalse(bind.isShowing)
        assertEquals(ChangephoneVerifitionActivity::class.java.name, started())
        // A second bind dialog checks the other button. It must dismiss without starting anything,
        // and since the first click's intent was already consumed, started() returns null.
        SdkUtils.showBindPhoneDialog(host)
        click(latest()!!, "wait_bind_phone")
        assertFalse(latest()!!.isShowing)
        assertNull(started())
    }

    @Test
    fun weakPasswordDialogOpensForShortDigitsOrUnchangedOnly() {
        SdkUtils.showWeakPasswordDialog(host, "", "old")
        assertNull(latest())
        // The hidden weak pattern (compiled from "") matches only "", so a good password passes.
        SdkUtils.showWeakPasswordDialog(host, "abc12345", "old")
        assertNull(latest())
        // Each pair must open the dialog: a short mixed password, digits only, and a password
        // equal to the old one. Every one must then be dismissable by wait_pass.
        for ((pass, old) in listOf("ab1" to "old", "12345678" to "old", "abc12345" to "abc12345")) {
            SdkUtils.showWeakPasswordDialog(host, pass, old)
            val dialog = latest()!!
            assertTrue(dialog.isShowing)
            click(dialog, "wait_pass")
            assertFalse(dialog.isShowing)
        }
        SdkUtils.showWeakPasswordDialog(host, "ab1", "old")
        click(latest()!!, "change_pass")
        assertEquals(ChangePasswordVerificationPhone::class.java.name, started())
    }

    @Test
    fun toastShowsItsText() {
        SdkUtils.showToast("hello")
        assertEquals("hello", toastText())
    }

    @Test
    fun phoneCodeHintsForAnyNonEmptyPhoneAsTheHiddenPatternMatchesOnlyEmpty() {
        val tv = TextView(host)
        // The non-empty number is refused locally with a toast, and no verifyCodeV2 request may be
        // recorded for it.
        SdkUtils.requestPhoneCode(tv, "13800000000")
        assertEquals("请输入正确的手机号", toastText())
        assertFalse(backend.lastRequest.containsKey("/api/user/verifyCodeV2"))
        SdkUtils.requestPhoneCode(tv, "")
        // Both conditions are needed, because the earlier toast text stays current until the
        // server's reply replaces it.
        until { backend.lastRequest.containsKey("/api/user/verifyCodeV2") && toastText() != "请输入正确的手机号" }
        assertEquals("", backend.lastRequest["/api/user/verifyCodeV2"]!!["phone"])
        assertEquals("验证码错误", toastText())
        assertTrue(tv.isEnabled)
    }

    @Test
    fun uidOfAnAccountSucceedsAndAnUnknownOneShowsTheServersMessage() {
        val uid = register("ui_uid", "pass1234")!!.uid!!
        val btn = TextView(host)
        SdkUtils.requestUid(btn, uid)
        until { toastText() != null }
        assertEquals(uid, backend.lastRequest["/api/user/forgetPasswordV3"]!!["uid"])
        assertEquals("验证码已发送", toastText())
        assertFalse(btn.isEnabled)

        val other = TextView(host)
        // An unknown uid must leave its own view enabled once the server's message has been shown.
        SdkUtils.requestUid(other, "999999")
        until { toastText() == "账号不存在" }
        assertTrue(other.isEnabled)
    }
}
