/*
 * Runs SetNewTwoPasswordActivity against the backend from startBackend, opening it with a tmpToken
 * taken from a real verify-code request for a freshly registered account. The tests check that
 * submit is enabled only once both fields are filled. They check that a matching change reaches
 * the stored account and closes both this screen and FindUserNamePhoneChangePwdActivity. They also
 * check that a refused change keeps the old password, and that each checkbox toggles the
 * visibility of its own field only.
 */
package app.ui

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import app.login.LoginTestSupport.register
import app.login.LoginTestSupport.startBackend
import app.login.LoginTestSupport.toastText
import app.login.LoginTestSupport.until
import app.sdk.bootstrap.ProxyUtils
import app.session.SignedRequest
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.forgetpssword.FindUserNamePhoneChangePwdActivity
import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity
import login.api.VerifyCodeV3Request
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInBackend

/** The new-password screen against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UiNewPasswordTest {
    private lateinit var backend: StandInBackend
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = startBackend(app)
    }

    @After
    fun tearDown() = backend.stop()

    /** Registers an account, checks the code for it and opens the screen with the reply's tmpToken. */
    private fun open(): Pair<String, SetNewTwoPasswordActivity> {
        val uid = register("ui_user", "oldpass1")!!.uid!!
        // Set from the callback, which runs later, so open polls until it is filled before
        // building the intent.
        var token: String? = null
        VerifyCodeV3Request().apply {
            callback = object : SignedRequest.ResponseCallback<ResponseBean<*>>() {
                override fun onSuccess(data: ResponseBean<*>) { token = (data.data as Map<*, *>)["tmpToken"] as String }
                override fun onFailure(bean: ResponseBean<*>?) {}
            }
        }.request(mutableMapOf("uid" to uid, "code" to StandInBackend.verifyCode))
        until { token != null }
        // The token goes in as the tmpToken extra, so the wait above must finish first or the
        // extra would be null.
        val intent = Intent(app, SetNewTwoPasswordActivity::class.java).putExtra("tmpToken", token)
        return uid to Robolectric.buildActivity(SetNewTwoPasswordActivity::class.java, intent).setup().get()
    }

    private fun SetNewTwoPasswordActivity.view(id: String) = findViewById<View>(ProxyUtils.idOf(id))

    @Test
    fun goodChangeIsKeptByTheServerAndClosesThePasswordScreens() {
        // Opened first so the test can see that a successful change also finishes this earlier
        // screen.
        val find = Robolectric.buildActivity(FindUserNamePhoneChangePwdActivity::class.java).setup().get()
        val (uid, screen) = open()
        val submit = screen.view("tv_submit")
        // Submit stays disabled with one field filled and is enabled only once both are.
        assertFalse(submit.isEnabled)
        screen.editNewPwd.setText("newpass1")
        assertFalse(submit.isEnabled)
        screen.editAgainPwd.setText("newpass1")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The screen finishing marks the server's acceptance, so the stored password is checked
        // only after it.
        until { screen.isFinishing }
        assertEquals("newpass1", backend.accounts[uid]!!.password)
        assertEquals("修改成功", toastText())
        assertTrue(find.isFinishing)
    }

    @Test
    fun refusedChangeToastsTheServerMessageAndStays() {
        val (uid, screen) = open()
        screen.editNewPwd.setText("newpass1")
        // Mismatched passwords are still sent; the refusal and its message come from the server,
        // and the account keeps oldpass1.
        screen.editAgainPwd.setText("newpass2")
        screen.view("tv_submit").performClick()
        until { toastText() != null }
        assertEquals("两次密码不一致", toastText())
        assertEquals("oldpass1", backend.accounts[uid]!!.password)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun boxesShowAndHideEachFieldAndBackCloses() {
        val (_, screen) = open()
        (screen.view("checkbox_new_password") as CheckBox).isChecked = true
        // Checking one box shows only its own field; the other stays masked.
        assertTrue(screen.editNewPwd.transformationMethod is HideReturnsTransformationMethod)
        assertTrue(screen.editAgainPwd.transformationMethod is PasswordTransformationMethod)
        (screen.view("checkbox_new_again_password") as CheckBox).isChecked = true
        (screen.view("checkbox_new_password") as CheckBox).isChecked = false
        // Swapping the boxes swaps which field is shown.
        assertTrue(screen.editNewPwd.transformationMethod is PasswordTransformationMethod)
        assertTrue(screen.editAgainPwd.transformationMethod is HideReturnsTransformationMethod)
        screen.view("back").performClick()
        assertTrue(screen.isFinishing)
    }
}
