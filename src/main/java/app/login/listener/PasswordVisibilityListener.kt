/*
 * Switches the password field between plain and masked display as the check control changes, and
 * keeps the cursor at the end of the text.
 */
package app.login.listener

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.galravex.gamesdk.login.view.PasswordLoginActivity

internal class PasswordVisibilityListener(
        private val activity: PasswordLoginActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.passwordField.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Changing the transformation method can move the cursor, so it is put back at the end;
        // for a six-character password the caret goes to 6.
        activity.passwordField.setSelection(activity.passwordField.text.length)
    }
}
