/*
 * Implements the saved-account list callbacks against PasswordLoginActivity's fields. Choosing an
 * entry copies both saved credentials into the form and closes the popup, and each count change
 * can hide the dropdown toggle.
 */
package app.login.listener

import android.view.View
import com.galravex.gamesdk.login.view.PasswordLoginActivity

/**
 * Fills the form from a saved account and hides the account dropdown box once no accounts remain.
 */
internal class AccountFillListener(
        private val activity: PasswordLoginActivity
) : SavedAccountList.Callback {

    override fun onAccountSelected(userName: String, password: String) {
        activity.accountField.setText(userName)
        // Puts the cursor after the filled text; for a 5-character name the caret lands at 5.
        activity.accountField.setSelection(userName.length)
        activity.passwordField.setText(password)
        activity.passwordField.setSelection(password.length)
        activity.dismissAccountPopup()
    }

    override fun onAccountCountChanged(count: Int) {
        if (count <= 0) {
            // A reported count of zero is not enough on its own; the toggle is hidden only when
            // the presenter's account list is also empty.
            if (activity.presenter.accounts.size <= 0) {
                activity.accountDropdownCheck.visibility = View.GONE
                // Unchecking it keeps the hidden toggle from staying in the checked state.
                activity.accountDropdownCheck.isChecked = false
                activity.dismissAccountPopup()
            }
        }
    }
}
