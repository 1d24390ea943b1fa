/*
 * Tests the OAID lookup in SdkUtils and OaidManager. A known manufacturer's id provider is queried
 * on the oaid-lookup thread, and the id is stored under ks_oaid but handed to GameConfig only when
 * the main looper runs. An unknown manufacturer stores and hands over an empty id, and an id
 * already held is passed on at once. Other tests cover the initOaid25 and initOaid29 flags through
 * MdidSdkHelper's settable load error and init count, and check that getOuid needs SDK init and a
 * background thread. tearDown resets the shared static fields and counters between tests.
 */
package oaid

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.device.oaid.callback.OaidCallback
import app.net.ssl.SdkUtils
import app.session.GameConfig
import com.bun.miitmdid.core.MdidSdkHelper
import oaid.sdk.core.config.OaidManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import android.os.Looper
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Binder
import android.os.Parcel
import app.sdk.bootstrap.SdkCore
import app.login.LoginTestSupport.until
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OaidLookupTest {

    /** The vivo id provider of a device that has one. */
    class VivoIdProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers any query with a one-row cursor holding a single value column, which is the row
         * the lookup reads the id from.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("value")).apply { addRow(arrayOf("vivo-oaid-1")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val received = mutableListOf<String?>()
    private val recorder = object : OaidCallback {
        override fun onOaidReceived(oaid: String?) {
            received.add(oaid)
        }
    }

    @Before
    fun setUp() {
        // Registered before each test under the authority the lookup queries for that
        // manufacturer.
        Robolectric.setupContentProvider(VivoIdProvider::class.java, "com.vivo.vms.IdProvider")
    }

    @After
    fun tearDown() {
        OaidManager.oaid = ""
        OaidManager.callback = null
        GameConfig.KuaiShouOaid = ""
        MdidSdkHelper.initCalls = 0
        MdidSdkHelper.loadError = null
        SdkUtils.sdk25Unsupported = false
        SdkUtils.sdk25InitStarted = false
        SdkUtils.sdk29Unsupported = false
        SdkUtils.sdk29InitStarted = false
        SdkUtils.initialized = false
    }

    private fun awaitLookup() {
        // Joins any thread named oaid-lookup for up to five seconds each, so assertions run after
        // the background lookup ends; a thread that has already finished is not found and nothing
        // is joined.
        Thread.getAllStackTraces().keys.filter { it.name == "oaid-lookup" }.forEach { it.join(5000) }
    }

    private fun storedOaid() =
        context.getSharedPreferences(OaidManager.PREFS, Context.MODE_PRIVATE).getString("ks_oaid", "absent")

    @Test
    fun knownManufacturerLookupReachesGameConfigOnMainThread() {
        ShadowBuild.setManufacturer("vivo")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("tr")) // "vivo" upper-cases to "VİVO" in Turkish
        try {
            SdkUtils.registerOaidListener(context, app.sdk.bootstrap.KuaiShouOaidCallback.instance)
            awaitLookup()
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals("vivo-oaid-1", storedOaid())
        // The id is stored at once but reaches GameConfig only after the main looper runs the
        // posted hand-over.
        assertEquals("", GameConfig.KuaiShouOaid)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("vivo-oaid-1", GameConfig.KuaiShouOaid)
    }

    @Test
    fun unknownManufacturerStoresAndHandsOverEmpty() {
        ShadowBuild.setManufacturer("Acme")
        SdkUtils.registerOaidListener(context, recorder)
        awaitLookup()
        assertEquals("", storedOaid())
        assertEquals(listOf<String?>(""), received)
    }

    @Test
    fun heldIdIsHandedOverAtOnceAndNullContextIsRefused() {
        OaidManager.oaid = "held"
        // A null context is refused before the callback is stored.
        SdkUtils.registerOaidListener(null, recorder)
        assertEquals(null, OaidManager.callback)
        SdkUtils.registerOaidListener(context, recorder)
        // A held id goes straight to the callback with no lookup, so nothing is stored.
        assertEquals(listOf<String?>("held"), received)
        assertEquals("absent", storedOaid())
    }

    @Test
    fun msaInitMarksUnsupportedWhenLibraryFails() {
        // The first init fails to load and marks 25 unsupported but not started. That flag does
        // not stop a later call: with the error cleared, the second init reaches the library once.
        MdidSdkHelper.loadError = NoClassDefFoundError("com/bun/miitmdid/core/MdidSdkHelper")
        SdkUtils.initOaid25(context, null)
        assertTrue(SdkUtils.sdk25Unsupported)
        assertFalse(SdkUtils.sdk25InitStarted)
        MdidSdkHelper.loadError = null
        SdkUtils.initOaid25(context, null)
        assertEquals(1, MdidSdkHelper.initCalls)
    }

    @Test
    fun msaInitStartsOnce() {
        SdkUtils.initOaid29(context, null)
        // The second call sees the started flag and does not init again.
        SdkUtils.initOaid29(context, null)
        assertEquals(1, MdidSdkHelper.initCalls)
        assertTrue(SdkUtils.sdk29InitStarted)
        assertFalse(SdkUtils.sdk29Unsupported)
    }

    @Test
    fun getOuidRunsItsLookupOnlyAfterSdkStartAndOffMainThread() {
        // The init check comes before the thread check, so the init message appears first; after
        // SdkCore.init, the main-thread check throws.
        val beforeInit = runCatching { SdkUtils.getOuid(context) }.exceptionOrNull()
        assertEquals("SDK Need Init First!", beforeInit?.message)
        SdkCore.init(Robolectric.buildActivity(Activity::class.java).setup().get())
        val onMain = runCatching { SdkUtils.getOuid(context) }.exceptionOrNull()
        assertTrue(onMain is IllegalStateException)
        assertEquals("Cannot run on MainThread", onMain?.message)

        // The device's open-id service answers with an id for the asking package.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"),
            object : Binder() {
                // Reads the package name the caller wrote after the interface token and answers
                // with an id built from it, so the result shows which package asked.
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    data.enforceInterface("com.heytap.openid.IOpenID")
                    val pkg = data.readString()
                    reply!!.writeNoException()
                    reply.writeString("ouid-of-$pkg")
                    return true
                }
            })
        var ouid: String? = null
        // Run on its own thread because getOuid refuses the main thread.
        val lookup = Thread { ouid = SdkUtils.getOuid(context) }.apply { start() }
        until { !lookup.isAlive }
        assertEquals("ouid-of-${context.packageName}", ouid)
    }
}
