package app.sdk.bootstrap

import android.os.SystemClock
import android.view.View

/**
 * Runs block on a click, ignoring clicks that follow the last accepted one within 500 ms.
 */
class FastClickListener(private val block: () -> Unit) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < 500) return
        lastClick = now
        block()
    }
}
