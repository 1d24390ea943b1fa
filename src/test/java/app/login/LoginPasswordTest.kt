/*
 * Robolectric tests that drive the password login screen against a local backend. They cover a
 * successful login with its device id, saved token and follow-up real-name screen, the device-id
 * fallback, the client-side checks that block submission, and a server error message. setUp starts
 * the backend, installs a callback that captures the LoginBean, and grants READ_PHONE_STATE with a
 * fixed device id. tearDown restores the backend's static reply settings, which would otherwise
 * outlive the test. submit fills the form and clicks login, and until waits for the asynchronous
 * reply.
 */
package app.login

import android.content.Context
import android.Manifest
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import app.login.LoginTestSupport.register
import app.login.LoginTestSupport.startBackend
import app.login.LoginTestSupport.toastText
import app.login.LoginTestSupport.until
import app.sdk.bootstrap.ProxyUtils
import app.sdk.bootstrap.SdkCore
import app.session.GameConfig
import com.galravex.gamesdk.callback.ILoginCallback
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.ui.realname.RealNameActivity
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

/** The password login screen against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LoginPasswordTest {
    private lateinit var backend: StandInBackend
    private val app = RuntimeEnvironment.getApplication()
    private var loggedIn: LoginBean? = null

    @Before
    fun setUp() {
        backend = startBackend(app)
        SdkCore.loginCallback = object : ILoginCallback {
            override fun loginSuccess(loginBean: LoginBean) { loggedIn = loginBean }
        }
        // Grants the phone-state permission so the fixed device id set on the next line can be
        // read for the login form.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setDeviceId("860000000000001")
    }

    @After
    fun tearDown() {
        backend.stop()
        // These settings are static on the backend class, so they are reset here to keep one
        // test's reply shape from reaching the next.
        StandInBackend.newAccountAgeStatus = 1
        StandInBackend.bindPhone = 0
    }

    private fun submit(account: String, password: String, agree: Boolean): PasswordLoginActivity {
        val screen = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        screen.accountField.setText(account)
        screen.passwordField.setText(password)
        // The agreement box is set before the click because an unticked box blocks the request
        // with a toast.
        screen.agreementCheck.isChecked = agree
        screen.findViewById<View>(ProxyUtils.idOf("btn_login")).performClick()
        return screen
    }

    private fun xToken() = app.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("X-Token", null)

    @Test
    fun registeredAccountLogsInAndOpensRealNameForAgeStatus0() {
        // Age status 0 in the reply is what leads to RealNameActivity in the test below.
        StandInBackend.newAccountAgeStatus = 0
        StandInBackend.bindPhone = null // a reply whose bind_phone is null
        register("player1", "secret1")
        val screen = submit("player1", "secret1", true)
        until { loggedIn != null }

        assertEquals("player1", loggedIn!!.userName)
        assertEquals("860000000000001", backend.lastRequest["/api/user/login"]!!["device_id"])
        val account = backend.accounts.values.single()
        assertEquals(account.token, xToken())
        // The account name is also remembered in the sp_account preferences under the key account.
        assertEquals("player1", app.getSharedPreferences("sp_account", Context.MODE_PRIVATE).getString("account", ""))
        // Started from the application context, so the application's shadow records it, not the
        // screen's.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RealNameActivity::class.java.name, next.component!!.className)
        assertEquals("player1", (next.getSerializableExtra("data") as LoginBean).userName)
        assertEquals(app.getString(ProxyUtils.getStringId("your_is_not_real_name")), toastText())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutImeiOrFallbackIdTheAndroidIdIsSent() {
        // Removes both the device id and the configured fallback id, leaving ANDROID_ID as the
        // value the login form carries.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setDeviceId(null)
        GameConfig.fallbackDeviceId = null
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        register("player1", "secret1")
        submit("player1", "secret1", true)
        until { loggedIn != null }
        assertEquals("android-id-1", backend.lastRequest["/api/user/login"]!!["device_id"])
    }

    @Test
    fun emptyFieldsAndUntickedAgreementWarnAndSendNothing() {
        submit("", "secret1", true)
        assertEquals("请输入账号", toastText())
        submit("player1", "", true)
        assertEquals("请输入密码", toastText())
        submit("player1", "secret1", false)
        assertEquals("请勾选同意《用户协议》《隐私协议》《儿童隐私保护协议》", toastText())
        // Waits half a second with a condition that never holds, giving any stray request time to
        // reach the backend before checking that none did.
        until(500) { false }
        assertNull(backend.lastRequest["/api/user/login"])
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        register("player1", "secret1")
        submit("player1", "wrong", true)
        // Waits for both the request and the toast, since the message comes from the backend's
        // reply.
        until { backend.lastRequest["/api/user/login"] != null && toastText() == "账号或密码错误" }
        assertEquals("账号或密码错误", toastText())
        assertNull(loggedIn)
        // A failed login leaves no token saved.
        assertNull(xToken())
    }
}
