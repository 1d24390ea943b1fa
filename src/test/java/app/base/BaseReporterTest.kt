/*
 * Checks that JuLiangReporter sets up the reporting library only once, merges custom header
 * properties into the reporting_sdk preferences on every init, hands register and purchase events
 * over as JSON, and records only activities, and only after init. The reporter singleton and the
 * library's static state outlive each test, so reset clears them first. The tests then read that
 * state back through the Sdk and Pages aliases.
 */
package app.base

import android.app.Application
import android.content.Context
import app.monitor.core.ActivityMonitor
import app.sdk.bootstrap.JuLiangReporter
import b.b.a.a_2 as Sdk
import b.b.a.v as Pages
import com.galravex.gamesdk.base.BaseActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** JuLiangReporter drives the reporting SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class BaseReporterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val reporter = JuLiangReporter.getInstance()

    /**
     * getInstance returns the same reporter for every test and these fields are static, so without
     * this reset one test's init would carry over into the next.
     */
    @Before
    fun reset() {
        Sdk.e = null; Sdk.a = null; Sdk.b_4 = null; Sdk.d = null; ActivityMonitor.callbacks = null
        Sdk.events.clear(); Pages.pages.clear(); Pages.f.clear()
    }

    private fun prefs() = app.getSharedPreferences("reporting_sdk", Context.MODE_PRIVATE)

    @Test
    fun initSetsUpOnceAndMergesCustomPropertiesOnEveryCall() {
        prefs().edit().putString("header_custom_info", "{\"vip\":3}").commit()
        reporter.initSdk(app, "jl-key", "ch")
        val config = Sdk.a
        val header = Sdk.b_4
        // The previously saved vip survives init, and level 8 and gender "female" are merged in
        // beside it.
        val saved = JSONObject(prefs().getString("header_custom_info", null))
        assertEquals(3, saved.getInt("vip"))
        assertEquals(8, saved.getInt("level"))
        assertEquals("female", saved.getString("gender"))

        header.a("custom", JSONObject("{\"vip\":4}"))
        // A second init with another key must keep the first setup objects and "jl-key", yet still
        // merge level into the current custom object and save that object's text.
        reporter.initSdk(app, "other-key", "ch2")
        assertSame(config, Sdk.a)
        assertSame(header, Sdk.b_4)
        assertEquals("jl-key", Sdk.a.b.a)
        val custom = header.d.getJSONObject("custom")
        assertEquals(4, custom.getInt("vip"))
        assertEquals(8, custom.getInt("level"))
        assertEquals(custom.toString(), prefs().getString("header_custom_info", null))
    }

    @Test
    fun registerAndPurchaseHandTheirJsonOver() {
        reporter.reportRegister("PassWord", true)
        reporter.reportPurchase("wx", "gems", "pay", 2, "alipay", "t", false, 600)
        // Each report appends one event with its name and params, and true or false become "yes"
        // or "no". Because whole JSON texts are compared, the key order is checked as well.
        val register = Sdk.events[0]
        assertEquals("register", register.getString("event"))
        assertEquals("{\"method\":\"PassWord\",\"is_success\":\"yes\"}", register.getJSONObject("params").toString())
        val purchase = Sdk.events[1].getJSONObject("params")
        assertEquals("purchase", Sdk.events[1].getString("event"))
        assertEquals("{\"content_type\":\"wx\",\"content_name\":\"gems\",\"content_id\":\"pay\",\"content_num\":2," +
            "\"payment_channel\":\"alipay\",\"currency\":\"t\",\"is_success\":\"no\",\"currency_amount\":600}", purchase.toString())
    }

    @Test
    fun recordActivityTakesOnlyActivitiesAndOnlyAfterInit() {
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup() // onResume records
        // Before initSdk has run, the screen's pause and resume leave the page list empty.
        screen.pause().resume() // no tracker yet: the pause passes nothing on
        assertTrue(Pages.pages.isEmpty())

        reporter.initSdk(app, "jl-key", "ch")
        assertSame(Sdk.d, ActivityMonitor.callbacks) // the screens' pauses now reach the page tracker
        reporter.recordActivity(app)
        // recordActivity ignores a context that is not an Activity, so passing the Application
        // records nothing.
        assertTrue(Pages.pages.isEmpty())
        screen.pause().resume()
        // After the second pause and resume, the screen shows up as two entries in the page list.
        reporter.recordActivity(screen.get())
        assertEquals(BaseActivity::class.java.name, Pages.pages[0].name)
        assertEquals(0, Pages.pages[0].n) // it was paused before: a return, not a new page
        assertEquals(1, Pages.pages[1].n)
        assertFalse(Pages.f.contains(screen.get().hashCode()))
    }
}
