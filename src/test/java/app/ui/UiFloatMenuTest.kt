/*
 * Builds a FloatMenu on an activity that was passed to SdkCore.init, clicks its three icons, and
 * checks the started activities, the finishing of the game and SDK activities, and the close
 * callback count. A second test checks that right-hand gravity lays the icons out from the right
 * edge. A third checks that a click without a listener does nothing.
 */
package app.ui

import android.app.Activity
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import app.floatmenu.FloatMenu
import app.sdk.bootstrap.SdkCore
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.customerservice.CustomerService
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The float menu acting on the game's activity that started the SDK. */
@RunWith(RobolectricTestRunner::class)
class UiFloatMenuTest {
    private lateinit var game: Activity
    private lateinit var menu: FloatMenu
    /**
     * Counts listener close calls; each icon click must add one.
     */
    private var closed = 0

    @Before
    fun setUp() {
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkCore.init(game)
        menu = FloatMenu(game)
        menu.listener = object : FloatMenu.OnMenuClickListener {
            override fun close() { closed++ }
        }
    }

    /** Children in order: account, exit, service. */
    private fun icon(i: Int) = (menu.contentView as RelativeLayout).getChildAt(i) as ImageView

    private fun rules(i: Int) = (icon(i).layoutParams as RelativeLayout.LayoutParams).rules

    @Test
    fun eachIconClosesTheMenuAndDoesItsAction() {
        menu.showAtLocation(game.window.decorView, Gravity.LEFT or Gravity.TOP, 0, 0)
        assertTrue((0..2).all { icon(it).drawable != null })
        // The account and service icons start activities on the game activity, which are read in
        // order from its started-intent queue.
        icon(0).performClick()
        assertEquals(AccountActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        icon(2).performClick()
        assertEquals(CustomerService::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        // Built just before the exit click so that an open SDK activity exists, which exit must
        // finish along with the game.
        val sdkScreen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        icon(1).performClick()
        assertTrue(sdkScreen.isFinishing && game.isFinishing)
        assertEquals(3, closed)
    }

    @Test
    fun rightGravityMirrorsTheIconOrder() {
        menu.showAtLocation(game.window.decorView, Gravity.RIGHT or Gravity.TOP, 0, 0)
        // RelativeLayout stores zero for an unset rule, so a non-zero ALIGN_PARENT_RIGHT means the
        // rule is set.
        assertNotEquals(0, rules(0)[RelativeLayout.ALIGN_PARENT_RIGHT])
        assertEquals(0, rules(0)[RelativeLayout.ALIGN_PARENT_LEFT])
        assertEquals(icon(0).id, rules(1)[RelativeLayout.LEFT_OF])
        assertEquals(icon(1).id, rules(2)[RelativeLayout.LEFT_OF])
        assertEquals(0, rules(2)[RelativeLayout.RIGHT_OF])
    }

    @Test
    fun withoutListenerAClickDoesNothing() {
        menu.listener = null
        icon(1).performClick()
        assertFalse(game.isFinishing)
    }
}
