/*
 * Turns the saved-account dropdown on and off from a check control. Checking it shows the
 * activity's account popup right under the account row, and unchecking it closes the popup through
 * the activity.
 */
package app.login.listener

import android.widget.CompoundButton
import com.galravex.gamesdk.login.view.PasswordLoginActivity

internal class AccountDropdownListener(
        private val activity: PasswordLoginActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // If accountPopup is null, checking the control shows nothing.
            activity.accountPopup?.showAsDropDown(activity.accountRow, 0, 0)
        } else {
            activity.dismissAccountPopup()
        }
    }
}
