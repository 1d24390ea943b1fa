/*
 * Robolectric tests of SdkCore.init against a local backend whose static fields choose the
 * replies: the Yidun switch, the anti-cheat switch, the Umeng, Juliang and Kuaishou keys, and the
 * anti-cheat id. setUp resets those reporting objects and the GameConfig and SdkCore fields to
 * known values, because they are static and outlive a test. Replies are handled on the main
 * looper, so awaitLogs pumps it until the expected log messages appear. The tests then check which
 * SDKs were set up and which shared values changed.
 */
package app.sdk.bootstrap

import android.Manifest
import android.app.Activity
import android.os.Looper
import app.session.GameConfig
import b.b.a.a_2 as JuliangSdk
import com.umeng.commonsdk.UMConfigure
import kuaishou.analytics.sdk.core.KsSdk
import oaid.sdk.core.config.OaidManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.StandInBackend

/** The game starts the SDK through SdkCore.init against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CoreInitTest {
    private lateinit var backend: StandInBackend
    private lateinit var activity: Activity
    /**
     * The single Kuaishou instance from its holder; its flags and event list are reset in setUp.
     */
    private val ks = KsSdk.Holder.INSTANCE.instance

    @Before
    fun setUp() {
        backend = StandInBackend.start(0)
        GameConfig.baseUrl = backend.baseUrl()
        GameConfig.businessId = ""
        GameConfig.switchValue = 0
        // A known token lets each test tell whether init replaced it.
        SdkCore.token = "before"
        StandInBackend.yidunSwitch = 1
        StandInBackend.alSwitch = 0
        StandInBackend.umengAppKey = "um-key"
        StandInBackend.jlAppKey = "jl-key"
        StandInBackend.ksAppKey = "ks-key"
        StandInBackend.safAppId = "saf-id"
        UMConfigure.inits.clear()
        ks.initialized = false
        ks.events.clear()
        JuliangSdk.e = null // the reporting stand-in sets up once, while e is null
        // Clearing this lets a test tell whether the Juliang setup ran, as emptyKeysSkipTheirSdks
        // asserts it stays null.
        JuliangSdk.a = null
        ShadowLog.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper until every message was logged (the replies arrive on it). */
    private fun awaitLogs(vararg msgs: String) {
        val end = System.currentTimeMillis() + 10000
        // Loops until every expected message is in the log, and fails the test once ten seconds
        // have passed.
        while (!msgs.all { m -> ShadowLog.getLogs().any { it.msg == m } }) {
            assertTrue("missing logs: " + msgs.toList(), System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun startInitialisesEverythingFromTheBackendKeys() {
        // Only this test grants the phone-state permission; the switch test notes that init takes
        // the same path without it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        GameConfig.gameId = "g1"
        SdkCore.init(activity)
        // Waiting on these three logs covers the Yidun, Kuaishou and anti-cheat replies before any
        // assertion.
        awaitLogs("易盾参数:" + StandInBackend.businessId, "快手初始化成功", "阿里反外挂KEY：saf-id")

        assertEquals(activity, SdkCore.getContext())
        assertEquals(StandInBackend.businessId, GameConfig.businessId)
        assertEquals(1, GameConfig.switchValue)
        assertEquals("um-key", UMConfigure.inits.last()[0])
        assertEquals("jl-key", JuliangSdk.a.b.a)
        assertEquals("ks-key", ks.appKey)
        assertEquals("ks-key", KuaiShouConfig.getInstance().appKey)
        assertTrue(ks.started)
        assertEquals("EVENT_ACTIVE", ks.events.last().name)
        // The anti-cheat id from the backend replaces the token set in setUp.
        assertEquals("saf-id", SdkCore.token)
        // Kuaishou's OAID forwarder replaced the first listener in the one holder
        assertSame(KuaiShouConfig.getInstance(), (OaidManager.callback as MainThreadForwarder).target)
        // the form was signed and carried the game's ids
        assertEquals("g1", backend.lastRequest["/api/user/appParam"]!!["game_id"])
    }

    @Test
    fun switchesOffLeaveYidunConfigAndTokenAlone() {
        // With yidunSwitch 0 and alSwitch 1 the backend still answers, but businessId, switchValue
        // and the token keep their setUp values.
        StandInBackend.yidunSwitch = 0
        StandInBackend.alSwitch = 1
        SdkCore.init(activity) // permission not granted: the same init runs
        // The business id still appears in the log, so the Yidun reply was received even though it
        // was not applied.
        awaitLogs(StandInBackend.businessId, "反外挂关闭", "快手初始化成功")

        assertEquals("", GameConfig.businessId)
        assertEquals(0, GameConfig.switchValue)
        assertEquals("before", SdkCore.token)
    }

    @Test
    fun emptyKeysSkipTheirSdks() {
        StandInBackend.umengAppKey = ""
        StandInBackend.jlAppKey = ""
        StandInBackend.ksAppKey = ""
        StandInBackend.safAppId = ""
        SdkCore.init(activity)
        awaitLogs("友盟数据为空", "巨量数据为空", "快手数据为空", "阿里反外挂数据为空")

        assertTrue(UMConfigure.inits.isEmpty())
        assertEquals(null, JuliangSdk.a)
        assertFalse(ks.initialized)
        // With the Kuaishou key empty, its OAID forwarder is never installed and the first
        // listener stays in the holder.
        assertSame(KuaiShouOaidCallback.instance, OaidManager.callback)
        assertEquals("before", SdkCore.token)
    }

    @Test
    fun failureRepliesChangeNothing() {
        // Appending /gone makes every request path start with /gone, which the backend answers
        // with code 404.
        GameConfig.baseUrl = backend.baseUrl() + "/gone" // the backend answers code 404 there
        SdkCore.init(activity)
        awaitLogs("初始化请求失败", "反外挂请求失败")

        // The backend still records the request, so the failure comes from its reply and not from
        // a call that was never made.
        assertTrue(backend.lastRequest.containsKey("/gone/api/user/initYidun"))
        assertEquals("", GameConfig.businessId)
        assertTrue(UMConfigure.inits.isEmpty())
        assertEquals("before", SdkCore.token)
    }
}
