package app.game.sdk.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.galravex.gamesdk.ui.forgetpssword.ChangephoneVerifitionActivity

/**
 * Bind-phone dialog's bind button: closes the dialog and opens the phone verification screen.
 */
class NowBindPhoneClickListener(private val context: Context, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        context.startActivity(Intent(context, ChangephoneVerifitionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
