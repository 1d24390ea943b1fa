/*
 * Opens PasswordRegisterActivity with a plain startActivity, so no result is returned and the
 * login activity stays underneath it.
 */
package app.login.listener

import android.content.Intent
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.login.view.PasswordRegisterActivity

internal class OpenRegisterAction(
        private val activity: PasswordLoginActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(Intent(activity, PasswordRegisterActivity::class.java))
    }
}
