package app.game.sdk.util

import android.app.Dialog
import android.view.View

/**
 * Network error dialog's confirm button: closes the dialog.
 */
class ConfirmClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
