/*
 * Opens FindUserNamePhoneChangePwdActivity when the forgot-password control is clicked, using the
 * login activity as context. The login activity stays on the stack beneath it.
 */
package app.login.listener

import android.content.Intent
import android.view.View
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.ui.forgetpssword.FindUserNamePhoneChangePwdActivity

internal class ForgetPasswordClickListener(
        private val activity: PasswordLoginActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, FindUserNamePhoneChangePwdActivity::class.java))
    }
}
