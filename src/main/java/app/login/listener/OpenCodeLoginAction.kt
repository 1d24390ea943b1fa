/*
 * Opens CodeLoginActivity with startActivityForResult, so its result comes back to the password
 * login activity under request code 1.
 */
package app.login.listener

import android.content.Intent
import com.galravex.gamesdk.login.view.CodeLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity

internal class OpenCodeLoginAction(
        private val activity: PasswordLoginActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivityForResult(Intent(activity, CodeLoginActivity::class.java), 1)
    }
}
