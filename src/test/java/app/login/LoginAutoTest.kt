/*
 * Robolectric tests of the auto-login paths: a token read from the clipboard, a token already
 * saved in the login preferences, and a token delivered by the box broadcast. Each test starts a
 * fresh local backend in setUp and stops it in tearDown. Results are checked through three things:
 * the X-Token entry of the xqhy_sp_login preferences, the activities the shadows record as
 * started, and the LoginBean the callback captures. Login replies arrive asynchronously, so the
 * tests pump the main looper with until before asserting.
 */
package app.login

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.login.LoginTestSupport.register
import app.login.LoginTestSupport.startBackend
import app.login.LoginTestSupport.until
import app.net.ssl.SdkUtils
import app.payment.LoginStore
import app.sdk.bootstrap.SdkCore
import com.galravex.gamesdk.broadcast.Box996BroadcastReceiver
import com.galravex.gamesdk.callback.ILoginCallback
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.AutoLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend

/** Auto login from the clipboard and the 996 box broadcast. */
@RunWith(RobolectricTestRunner::class)
class LoginAutoTest {
    private lateinit var backend: StandInBackend
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by the callback's loginSuccess, so it stays null when a login fails, which two
     * tests assert.
     */
    private var loggedIn: LoginBean? = null
    private val callback = object : ILoginCallback {
        override fun loginSuccess(loginBean: LoginBean) { loggedIn = loginBean }
    }
    private val clipboard get() = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Before
    fun setUp() {
        backend = startBackend(app)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Reads the token where the tests expect the SDK to keep it; null means nothing is saved,
     * which differs from the empty string the clipboard path stores.
     */
    private fun xToken() = app.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("X-Token", null)

    /**
     * setup() takes the activity through create, start and resume, so the screen's own login
     * starts before this returns.
     */
    private fun autoLogin(intent: Intent): AutoLoginActivity =
            Robolectric.buildActivity(AutoLoginActivity::class.java, intent).setup().get()

    /** The DES key is a hidden (empty) value, so decode gives "" and the stand-in rejects that token. */
    @Test
    fun clipboardTextStartsAutoLoginWhichFallsBackToPasswordLogin() {
        // Seeds an earlier login so the clipboard path runs with prior login state present.
        LoginStore.saveLogin("1", "old", "player1", "", 1, 0, "")
        clipboard.setPrimaryClip(ClipData.newPlainText("data", "c2VjcmV0"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertTrue(SdkCore.loginFromClipboard(host, callback))
        // Once read, the clip is left holding empty text.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Ties the stored token to whatever decryptDesBase64 returns for the same clip text,
        // rather than to a fixed value.
        assertEquals(SdkUtils.decryptDesBase64("c2VjcmV0"), xToken())
        assertEquals("", xToken())
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AutoLoginActivity::class.java.name, started.component!!.className)

        val screen = autoLogin(started)
        // The screen finishes only after the backend's reply has been handled, which until drives
        // by idling the main looper.
        until { screen.isFinishing }
        assertEquals("", backend.lastRequest["/api/user/login"]!!["token"])
        // A rejected token is removed: X-Token goes from the stored value back to null.
        assertNull(xToken())
        assertEquals(PasswordLoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertNull(loggedIn)
    }

    @Test
    fun emptyClipboardOpensNothing() {
        clipboard.setPrimaryClip(ClipData.newPlainText("data", ""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(SdkCore.loginFromClipboard(host, callback))
        clipboard.setPrimaryClip(ClipData.newRawUri("data", Uri.parse("content://media/1"))) // an item with no text
        assertFalse(SdkCore.loginFromClipboard(host, callback))
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun savedValidTokenLogsInAndFinishes() {
        val token = register("player1", "secret1")!!.token
        LoginStore.saveToken(token)
        SdkCore.loginCallback = callback
        val screen = autoLogin(Intent(app, AutoLoginActivity::class.java))
        until { loggedIn != null }
        assertEquals("player1", loggedIn!!.userName)
        // Compared with the backend's only account rather than with the value saved above, so the
        // check holds whether or not the login reply issues a new token.
        assertEquals(backend.accounts.values.single().token, xToken())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun boxBroadcastSavesWhatDecodeGivesAndOtherActionsAreIgnored() {
        LoginStore.saveToken("old")
        // Calling onReceive directly with a different action must leave the saved token as it was.
        Box996BroadcastReceiver().onReceive(app, Intent("OTHER").putExtra("token", "c2VjcmV0"))
        assertEquals("old", xToken())

        // Goes through the system broadcast path with the package set, so delivery depends on a
        // receiver registered for 996_BOX_LOGIN; until waits up to two seconds for the token to
        // change.
        app.sendBroadcast(Intent("996_BOX_LOGIN").setPackage(app.packageName).putExtra("token", "c2VjcmV0"))
        until(2000) { xToken() != "old" }
        assertEquals("", xToken())
    }
}
