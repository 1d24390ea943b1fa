package app.login.listener

import android.view.View
import app.login.presenter.LoginPresenter
import com.galravex.gamesdk.login.view.PasswordLoginActivity

/**
 * Fills the form from a saved account and hides the remember option once no accounts remain.
 */
internal class AccountFillListener(
        private val activity: PasswordLoginActivity
) : LoginForm.LoginFormCallback {

    override fun onAccountSelected(userName: String, password: String) {
        activity.accountField.setText(userName)
        // The cursor is placed at the end of the filled text.
        activity.accountField.setSelection(userName.length)
        activity.passwordField.setText(password)
        activity.passwordField.setSelection(password.length)
        activity.dismissAccountPopup()
    }

    override fun onAccountCountChanged(count: Int) {
        if (count <= 0) {
            // The count alone is not trusted; the presenter's list must also be empty.
            if ((activity.presenter as LoginPresenter).accounts.size <= 0) {
                activity.rememberCheck.visibility = View.GONE
                activity.rememberCheck.isChecked = false
                activity.dismissAccountPopup()
            }
        }
    }
}
