/*
 * Builds a vertical list with one row per entry in LoginPresenter.accounts, each row holding a
 * name and a remove mark. Tapping a name hands its name and password to the Callback; tapping the
 * mark drops the account through the presenter, rebuilds every row and reports the new count. Rows
 * are built in init from the accounts the presenter holds at that time.
 */
package app.login.listener

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.login.presenter.LoginPresenter

/**
 * The saved-account list shown in the account dropdown: a name fills the form, "×" forgets it.
 */
class SavedAccountList(private val context: Context, private val presenter: LoginPresenter,
                private val callback: Callback) {

    val view = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        fill()
    }

    /**
     * All rows are removed first, so a rebuild after a removal shows each account once.
     */
    private fun fill() {
        view.removeAllViews()
        for ((userName, password) in presenter.accounts) {
            val row = LinearLayout(context)
            row.addView(TextView(context).apply {
                text = userName
                setOnClickListener { callback.onAccountSelected(userName, password) }
            })
            row.addView(TextView(context).apply {
                text = " ×"
                setOnClickListener {
                    presenter.removeAccount(userName)
                    fill()
                    callback.onAccountCountChanged(presenter.accounts.size)
                }
            })
            view.addView(row)
        }
    }

    interface Callback {
        fun onAccountSelected(userName: String, password: String)
        fun onAccountCountChanged(count: Int)
    }
}
