package app.game.sdk.util

import android.app.Dialog
import android.view.View

/**
 * Bind-phone dialog's "not now" button: closes the dialog.
 */
class WaitBindPhoneClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
