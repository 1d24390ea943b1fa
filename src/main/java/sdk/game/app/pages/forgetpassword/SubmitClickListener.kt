package sdk.game.app.pages.forgetpassword

import android.view.View
import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity

/**
 * Submit on the new-password screen: sends the password change.
 */
class SubmitClickListener(private val activity: SetNewTwoPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.submitPasswordChange()
    }
}
