/*
 * Robolectric tests of one-tap login. They cover pre-fetching the phone number through QuickLogin
 * with a listener, mapping SIM and network state to an operator type, and parsing JSON into the
 * QuickLogin entity classes. setUp opens a plain host activity and makes it the SDK context.
 * QuickLogin.failPrefetch switches the pre-fetch into its error path and is reset after each test.
 * network sets or clears the active connection that the connectivity shadow reports.
 */
package app.quicklogin

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.widget.TextView
import app.login.listener.QuickLoginMobileListener
import app.net.ssl.SdkUtils
import app.sdk.bootstrap.QuickLoginListener
import app.sdk.bootstrap.SdkCore
import app.session.GameConfig
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.entity.CMPrefetchNumber
import com.netease.nis.quicklogin.entity.CTLoginAuth
import com.netease.nis.quicklogin.entity.CTPrefetchNumber
import com.netease.nis.quicklogin.entity.PreCheckEntity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** One-tap (Yidun) login through the sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
class QuickLoginTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkCore.mContext = host
    }

    @After
    fun tearDown() {
        QuickLogin.failPrefetch = false
    }

    /**
     * The PasswordLoginActivity is built without setup, so none of its lifecycle methods run; it
     * only gives the listener an activity object.
     */
    private fun mobileListener() = QuickLoginMobileListener(
            Robolectric.buildActivity(PasswordLoginActivity::class.java).get(), host, "g1", "a1")

    /**
     * Passing null clears the active network; otherwise a connected network of the given type
     * becomes active.
     */
    private fun network(type: Int?) = shadowOf(host.getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(type?.let {
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true,
                        NetworkInfo.State.CONNECTED)
            })

    /** A pre-fetched number closes the host and builds the one-tap screen, whose hidden colour
     *  (Color.parseColor("")) throws before onePass, so no token and no login request follow. */
    @Test
    fun prefetchedNumberStopsAtHiddenColourBeforeOnePass() {
        // The exception escapes prefetchMobileNumber to the caller, so assertThrows catches it
        // here.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            GameConfig.quickLogin.prefetchMobileNumber(mobileListener())
        }
        // The host is finished before the exception is thrown, so the close happens even though
        // the one-tap screen never completes.
        assertTrue(host.isFinishing)
    }

    @Test
    fun numberPrefetchErrors() {
        // Mobile listener: the pre-fetch error asks for mobile data and keeps the host open.
        QuickLogin.failPrefetch = true
        // With failPrefetch set, the pre-fetch takes its error path, which for this listener shows
        // a toast.
        GameConfig.quickLogin.prefetchMobileNumber(mobileListener())
        // The toast uses a custom view, so its text is read from tv_toast_content.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_content)
        assertEquals("使用一键登录功能请先打开流量开关", toast.text.toString())
        assertFalse(host.isFinishing)
        // SDK listener: no network -> the error reaches it through getOperatorType -> password login.
        network(null)
        // With no active network getOperatorType returns 5, and with a QuickLoginListener passed
        // in it also opens password login.
        assertEquals(5, SdkUtils.getOperatorType(host, QuickLoginListener(host)))
        assertEquals(PasswordLoginActivity::class.java.name,
                shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun operatorTypeFromDeviceState() {
        val tm = shadowOf(host.getSystemService(TelephonyManager::class.java))
        tm.setSimState(TelephonyManager.SIM_STATE_READY)
        // The same SIM operator gives 2 on a mobile network and 4 on Wi-Fi, so the result depends
        // on the network type as well as on the SIM.
        tm.setSimOperator("46000")
        network(ConnectivityManager.TYPE_MOBILE)
        assertEquals(2, SdkUtils.getOperatorType(host, null))
        network(ConnectivityManager.TYPE_WIFI)
        assertEquals(4, SdkUtils.getOperatorType(host, null))
    }

    @Test
    fun parseEntityReadsEachEntity() {
        // parseEntity returns a general type, so each result is cast to the requested class before
        // its fields are read.
        val pre = SdkUtils.parseEntity("""{"code":200,"data":{"token":"t1","operatorType":2}}""",
                PreCheckEntity::class.java) as PreCheckEntity
        assertEquals("t1", pre.data.token)
        val data = SdkUtils.parseEntity("""{"operatorType":3}""", PreCheckEntity.Data::class.java)
        assertEquals(3, (data as PreCheckEntity.Data).operatorType)
        val ct = SdkUtils.parseEntity("""{"number":"189****0001"}""", CTPrefetchNumber::class.java)
        assertEquals("189****0001", (ct as CTPrefetchNumber).number)
        val cm = SdkUtils.parseEntity("""{"securityPhone":"138****0000"}""", CMPrefetchNumber::class.java)
        assertEquals("138****0000", (cm as CMPrefetchNumber).securityPhone)
        val auth = SdkUtils.parseEntity("""{"accessCode":"ac1"}""", CTLoginAuth::class.java)
        assertEquals("ac1", (auth as CTLoginAuth).accessCode)
        // Text that is not JSON yields null, and so does a target class such as String that is not
        // one of the entities.
        assertNull(SdkUtils.parseEntity("not json", CTLoginAuth::class.java))
        assertNull(SdkUtils.parseEntity("{}", String::class.java))
    }
}
