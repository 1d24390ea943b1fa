/*
 * Tests VerifyCodePresenter, against the backend from startBackend, with a view that counts
 * changeSuccess calls. setUp attaches the view and calls setCallback before any verifyCode. The
 * tests check that a right code sends phone, code and uid to verifyCodeV3 and calls the view once.
 * They also check that a wrong code only shows the server's message.
 */
package app.ui

import app.login.LoginTestSupport.register
import app.login.LoginTestSupport.startBackend
import app.login.LoginTestSupport.toastText
import app.login.LoginTestSupport.until
import login.verify.VerifyCodePresenter
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.game.core.login.contract.VerifyCodeView
import standin.StandInBackend

/** VerifyCodePresenter against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UiVerifyCodeTest {
    private lateinit var backend: StandInBackend
    private var changed = 0
    private val presenter = VerifyCodePresenter()

    @Before
    fun setUp() {
        backend = startBackend(RuntimeEnvironment.getApplication())
        presenter.attachView(object : VerifyCodeView {
            override fun changeSuccess() { changed++ }
        }, null)
        presenter.setCallback()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun rightCodeSendsPhoneCodeAndUidAndTellsTheView() {
        val uid = register("ui_verify", "pass1234")!!.uid!!
        presenter.verifyCode("13900000000", StandInBackend.verifyCode, uid)
        // Waits for the callback, then checks that it fired exactly once.
        until { changed > 0 }
        assertEquals(1, changed)
        val sent = backend.lastRequest["/api/user/verifyCodeV3"]!!
        assertEquals(listOf("13900000000", StandInBackend.verifyCode, uid), listOf(sent["phone"], sent["code"], sent["uid"]))
    }

    @Test
    fun errorShowsOnlyTheServerMessage() {
        presenter.verifyCode("13900000000", "000000", "1")
        until { toastText() != null }
        assertEquals("验证码错误", toastText())
        // The count stays zero, so a failure reaches the user only as a toast.
        assertEquals(0, changed)
    }
}
