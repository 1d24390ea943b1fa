package app.game.sdk.util

import android.app.Dialog
import android.view.View

/**
 * Hide-float-window dialog's cancel button: closes the dialog.
 */
class SuspensionWaitListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
