package app.floatmenu

import android.app.Activity

/**
 * Holds the activity the float menu acts on; whatever shows the menu sets it.
 */
object FloatWindowManager {
    lateinit var activity: Activity
}
