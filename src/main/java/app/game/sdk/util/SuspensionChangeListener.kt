package app.game.sdk.util

import android.app.Dialog
import android.view.View

/**
 * Hide-float-window dialog's confirm button: closes the dialog.
 */
class SuspensionChangeListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
