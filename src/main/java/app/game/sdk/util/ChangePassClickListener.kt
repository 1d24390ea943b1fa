package app.game.sdk.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone

/**
 * Weak-password dialog's change button: closes the dialog and opens the change-password screen.
 */
class ChangePassClickListener(private val context: Context, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        context.startActivity(Intent(context, ChangePasswordVerificationPhone::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
