package app.floatmenu

import android.app.Activity

/**
 * Holds the activity the float menu acts on: the game's activity that SdkCore.init was given.
 */
object FloatWindowManager {
    lateinit var activity: Activity
}
