package sdk.game.app.pages.forgetpassword

import android.view.View
import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity

/**
 * Back on the new-password screen: closes it.
 */
class BackClickListener(private val activity: SetNewTwoPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
