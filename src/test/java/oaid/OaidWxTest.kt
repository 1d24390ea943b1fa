/*
 * Tests the Wx helpers in SdkUtils. toWxBundle must copy every WxMediaMessage field into a Bundle
 * under its _wxobject_ key and let the media object write its own keys. sendWxRequest must refuse
 * a null context or an empty package and, for the bundle sent here, throw before starting any
 * activity. validateAppSignature must pass an unknown package only when not told to check.
 */
package oaid

import android.content.Context
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import app.net.ssl.SdkUtils
import app.wechat.open.sdk.media.WxMediaMessage
import app.wechat.open.sdk.message.WxSendRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application

@RunWith(RobolectricTestRunner::class)
class OaidWxTest {

    /**
     * Writes its text under its own key, so the bundle test can see that toWxBundle hands the
     * bundle to the media object.
     */
    class TextObject(private val text: String) : WxMediaMessage.IMediaObject {
        override fun writeToBundle(b: Bundle) {
            b.putString("_wxtextobject_text", text)
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun messageBundleCarriesAllFieldsIntoTheRequest() {
        val msg = WxMediaMessage().apply {
            sdkVer = 621085696
            title = "t"
            description = "d"
            thumbData = byteArrayOf(1, 2)
            mediaObject = TextObject("hello")
            mediaTagName = "tag"
            messageAction = "act"
            messageExt = "ext"
        }
        val b = SdkUtils.toWxBundle(msg)!!
        assertEquals(621085696, b.getInt("_wxobject_sdkVer"))
        assertEquals("t", b.getString("_wxobject_title"))
        assertEquals("d", b.getString("_wxobject_description"))
        assertArrayEquals(byteArrayOf(1, 2), b.getByteArray("_wxobject_thumbdata"))
        // The identifier key holds the media object's class name and is absent when the message
        // has no media object.
        assertEquals(TextObject::class.java.name, b.getString("_wxobject_identifier_"))
        assertEquals("hello", b.getString("_wxtextobject_text"))
        assertEquals("tag", b.getString("_wxobject_mediatagname"))
        assertEquals("act", b.getString("_wxobject_message_action"))
        assertEquals("ext", b.getString("_wxobject_message_ext"))
        assertNull(SdkUtils.toWxBundle(WxMediaMessage())!!.getString("_wxobject_identifier_"))

        // Sending stops at the checksum: its digest algorithm name is hidden (""), so no
        // algorithm is found, the checksum is null and the request throws before any start.
        val req = WxSendRequest().apply { targetPkgName = "com.example.wx"; extras = b; content = "c" }
        val thrown = runCatching { SdkUtils.sendWxRequest(context, req) }.exceptionOrNull()
        assertTrue(thrown is NullPointerException)
        // The target class is derived from the package and set before the send fails, so it is
        // still readable after the throw.
        assertEquals("com.example.wx.wxapi.WXEntryActivity", req.targetClassName)
        assertNull(shadowOf(context as Application).nextStartedActivity)
    }

    @Test
    fun sendRefusesMissingContextOrPackage() {
        assertFalse(SdkUtils.sendWxRequest(null, WxSendRequest().apply { targetPkgName = "com.example.wx" }))
        // Both refusals return false without starting an activity.
        assertFalse(SdkUtils.sendWxRequest(context, WxSendRequest().apply { targetPkgName = "" }))
        assertNull(shadowOf(context as Application).nextStartedActivity)
    }

    @Test
    fun signatureCheckSkippedWhenTold() {
        // With the check off, a package the shadow package manager does not know passes; with the
        // check on, the same package fails.
        assertTrue(SdkUtils.validateAppSignature(context, "com.example.absent", false))
        assertFalse(SdkUtils.validateAppSignature(context, "com.example.absent", true))
    }
}
