/*
 * Robolectric tests of the password login screen's controls that need no network: the
 * saved-account dropdown, the password visibility toggle and the links to other screens. Accounts
 * are seeded with SdkUtils.autoLogin before a screen opens. Views are found by resource name
 * through ProxyUtils.idOf and clicked directly.
 */
package app.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import app.login.presenter.LoginPresenter
import app.net.ssl.SdkUtils
import app.sdk.bootstrap.ProxyUtils
import app.sdk.bootstrap.SdkCore
import com.galravex.gamesdk.login.view.CodeLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.login.view.PasswordRegisterActivity
import com.galravex.gamesdk.ui.forgetpssword.FindUserNamePhoneChangePwdActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The controls of the password login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginControlsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Points SdkCore at the test application before any test opens a screen.
        SdkCore.mContext = app
    }

    private fun open() = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()

    /**
     * The id is looked up by name when the click happens, so an unknown name fails at run time on
     * a missing view.
     */
    private fun click(screen: PasswordLoginActivity, id: String) =
            screen.findViewById<View>(ProxyUtils.idOf(id)).performClick()

    /** A row of the dropdown: child 0 is the name, child 1 the remove mark. */
    private fun row(screen: PasswordLoginActivity, i: Int) =
            (screen.accountPopup!!.contentView as ViewGroup).getChildAt(i) as ViewGroup

    @Test
    fun savedAccountFillsBothFieldsAndEyeShowsPassword() {
        // Stores one account, with the password passed before the account name.
        SdkUtils.autoLogin(app, "pw1", "player1")
        val screen = open()
        assertEquals(View.VISIBLE, screen.accountDropdownCheck.visibility)

        click(screen, "checkbox_account")
        assertTrue(screen.accountPopup!!.isShowing)
        // Row 0 is the only row, since exactly one account was saved; its child 0 is the name.
        row(screen, 0).getChildAt(0).performClick()
        assertEquals("player1", screen.accountField.text.toString())
        assertEquals("pw1", screen.passwordField.text.toString())
        assertFalse(screen.accountPopup!!.isShowing)
        assertFalse(screen.accountDropdownCheck.isChecked)

        click(screen, "checkbox_password")
        assertTrue(screen.passwordField.transformationMethod is HideReturnsTransformationMethod)
        click(screen, "checkbox_password")
        assertTrue(screen.passwordField.transformationMethod is PasswordTransformationMethod)
        // After the password is hidden again the cursor sits at 3, the length of pw1, so the
        // toggle leaves the selection at the end of the text.
        assertEquals(3, screen.passwordField.selectionStart)
    }

    @Test
    fun removingTheLastAccountHidesTheDropdownBox() {
        SdkUtils.autoLogin(app, "pw1", "player1")
        val screen = open()
        click(screen, "checkbox_account")
        row(screen, 0).getChildAt(1).performClick()
        assertEquals(View.GONE, screen.accountDropdownCheck.visibility)
        // The presenter's list is emptied, and the freshly opened screen on the next line also
        // hides the box, so the removal reaches storage.
        assertTrue((screen.presenter as LoginPresenter).accounts.isEmpty())
        assertEquals(View.GONE, open().accountDropdownCheck.visibility)
    }

    @Test
    fun linksOpenTheirScreens() {
        val screen = open()
        val shadow = shadowOf(screen)
        click(screen, "tv_forget_password")
        assertEquals(FindUserNamePhoneChangePwdActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        click(screen, "tv_code_login")
        val forResult = shadow.nextStartedActivityForResult
        assertEquals(CodeLoginActivity::class.java.name, forResult.intent.component!!.className)
        // Code login is started for a result with request code 1, while the other two links start
        // their screens plainly.
        assertEquals(1, forResult.requestCode)
        click(screen, "tv_register")
        assertEquals(PasswordRegisterActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }
}
