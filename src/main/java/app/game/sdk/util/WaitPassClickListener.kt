package app.game.sdk.util

import android.app.Dialog
import android.view.View

/**
 * Weak-password dialog's "not now" button: closes the dialog.
 */
class WaitPassClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
