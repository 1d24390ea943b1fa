/*
 * Runs BaseActivity and BaseMvpActivity under Robolectric to cover window setup and the shared
 * activity list, hiding the keyboard on outside touches, and the order in which an MVP screen
 * calls its presenter. Presenter and Screen write every callback into one list, so a single list
 * comparison checks both the call order and the attached state at detach.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import app.sdk.core.base.mvp.BasePresenter
import app.sdk.core.base.mvp.BaseView
import com.galravex.gamesdk.R
import com.galravex.gamesdk.base.BaseActivity
import com.galravex.gamesdk.base.mvp.BaseMvpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base screens. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    /**
     * Each hook records its name. attachView and detachView then call super, and detachView reads
     * isAttached before super runs.
     */
    class Presenter(private val log: MutableList<String>) : BasePresenter<BaseView>() {
        override fun attachView(view: BaseView, savedInstanceState: Bundle?) { log += "attach"; super.attachView(view, savedInstanceState) }
        override fun onCreate() { log += "create" }
        override fun onPostCreate() { log += "postCreate" }
        override fun onStart() { log += "start" }
        override fun onResume() { log += "resume" }
        override fun onPause() { log += "pause" }
        override fun onStop() { log += "stop" }
        override fun detachView() { log += "detach attached=$isAttached"; super.detachView() }
    }

    class Screen : BaseMvpActivity<Presenter>() {
        val log = mutableListOf<String>()
        override fun initView() { log += "initView" }
        override fun initData() { log += "initData" }
        /**
         * The presenter gets the screen's own log, so activity and presenter entries interleave in
         * real call order.
         */
        override fun create() = Presenter(log)
    }

    @Test
    fun screenOpensFullscreenAndFinishAllClosesEveryOne() {
        val first = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val window = first.window
        // Every BaseActivity window must carry FLAG_FULLSCREEN once setup has finished.
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertEquals(5894, window.decorView.systemUiVisibility)
        assertEquals(first.resources.getColor(R.color.half_transparent), window.statusBarColor)

        // finishAll finishes every listed BaseActivity, not only the latest one.
        BaseActivity.finishAll()
        assertTrue(first.isFinishing && second.isFinishing)
        // Destroying a screen removes it from the static activities list.
        val closed = Robolectric.buildActivity(BaseActivity::class.java).setup().destroy().get()
        assertFalse(BaseActivity.activities.contains(closed))
    }

    @Test
    fun touchOutsideTheFocusedFieldHidesTheKeyboard() {
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val field = EditText(screen)
        screen.setContentView(FrameLayout(screen).apply { addView(field, FrameLayout.LayoutParams(200, 100)) })
        // Idling the main looper runs the pending layout, so the field has a real location before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        field.requestFocus()
        shadowOf(screen).setCurrentFocus(field) // Robolectric keeps the activity's focus apart
        val imm = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // showSoftInput marks the keyboard visible in the shadow, which gives the outside touch
        // something to hide.
        imm.showSoftInput(field, 0)
        val at = IntArray(2).also { field.getLocationInWindow(it) }

        // The field is 200 by 100, so a touch 100,50 from its corner lands inside it and the
        // keyboard stays up; 100,300 lands below it and hides the keyboard.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 100f, at[1] + 50f, 0))
        assertTrue(shadowOf(imm).isSoftInputVisible)
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 100f, at[1] + 300f, 0))
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun mvpScreenDrivesItsPresenterInOrder() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        // The expected log puts the presenter's postCreate before start, although Robolectric's
        // setup runs onStart before onPostCreate.
        controller.pause().stop().destroy()
        // The entry "detach attached=false" shows that the view already counts as detached when
        // detachView is called.
        assertEquals(listOf("initView", "attach", "create", "initData", "postCreate", "start", "resume",
            "pause", "stop", "detach attached=false"), controller.get().log)
    }
}
