/*
 * Shows a small popup bar of three square icons (account, exit and customer service) in a
 * RelativeLayout built in init. Before each showAtLocation, the icons' layout rules are rewritten
 * so the row grows from the left or right edge, depending on the gravity passed in. Each click
 * first asks the listener to close. It then opens the account or customer-service screen, or exits
 * the game, using the activity held by FloatWindowManager.
 */
package app.floatmenu

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import app.sdk.bootstrap.ProxyUtils
import app.net.ssl.SdkUtils
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.customerservice.CustomerService

/**
 * 浮动菜单
 */

class FloatMenu constructor(context: Context) : PopupWindow() {

    /**
     * Each icon is a square of 44dp, converted to pixels.
     */
    private val iconSize = SdkUtils.dpToPxSystem(44)

    /**
     * Applied to both the left and right side of every icon, so neighbouring icons end up 3 + 3 =
     * 6dp apart.
     */
    private val iconMargin = SdkUtils.dpToPxSystem(3)//图标边距

    private val layout: RelativeLayout
    private val accountIcon: ImageView
    private val serviceIcon: ImageView
    private val exitIcon: ImageView
    /**
     * Every icon click is ignored while this is null; when it is set, close() is called before the
     * icon's action runs.
     */
    var listener: OnMenuClickListener? = null
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // PopupWindow ignores showAtLocation while it is already showing, so the window is
        // dismissed first to let the new gravity, order and position apply.
        if (isShowing) {
            dismiss()
        }//展示浮窗
        val accountParams = accountIcon.layoutParams as RelativeLayout.LayoutParams
        val exitParams = exitIcon.layoutParams as RelativeLayout.LayoutParams
        val serviceParams = serviceIcon.layoutParams as RelativeLayout.LayoutParams
        // Only the exact combinations LEFT|TOP and RIGHT|TOP change the order; any other gravity,
        // such as LEFT|BOTTOM, keeps whatever rules the previous call left.
        when (gravity) {
            Gravity.LEFT or Gravity.TOP -> {
                // The same LayoutParams objects are reused across calls, so the opposite-side rule
                // is removed before the new one is added; otherwise both rules would stay on the
                // icon.
                accountParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                accountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                exitParams.removeRule(RelativeLayout.LEFT_OF)
                exitParams.addRule(RelativeLayout.RIGHT_OF, accountIcon.id)
                serviceParams.removeRule(RelativeLayout.LEFT_OF)
                serviceParams.addRule(RelativeLayout.RIGHT_OF, exitIcon.id)
            }
            // Mirrored order: account is pinned to the right edge, exit sits to its left, and
            // service is leftmost.
            Gravity.RIGHT or Gravity.TOP -> {
                accountParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                accountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                exitParams.removeRule(RelativeLayout.RIGHT_OF)
                exitParams.addRule(RelativeLayout.LEFT_OF, accountIcon.id)
                serviceParams.removeRule(RelativeLayout.RIGHT_OF)
                serviceParams.addRule(RelativeLayout.LEFT_OF, exitIcon.id)
            }
            else -> {
            }
        }
        super.showAtLocation(parent, gravity, x, y)
    }

    init {
        layout = RelativeLayout(context)

        accountIcon = ImageView(context)
        accountIcon.setImageResource(ProxyUtils.getDrawable(context, "xqhy_icon_account"))
        // Generated ids let the RIGHT_OF and LEFT_OF rules refer to this icon.
        accountIcon.id = View.generateViewId()
        val accountParams = RelativeLayout.LayoutParams(iconSize, iconSize)
        accountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        accountParams.setMargins(iconMargin, 0, iconMargin, 0)
        accountIcon.layoutParams = accountParams
        layout.addView(accountIcon)

        exitIcon = ImageView(context)
        exitIcon.setImageResource(ProxyUtils.getDrawable(context, "xqhy_icon_gamesdk_exit"))
        exitIcon.id = View.generateViewId()
        val exitParams = RelativeLayout.LayoutParams(iconSize, iconSize)
        exitParams.setMargins(iconMargin, 0, iconMargin, 0)
        exitParams.addRule(RelativeLayout.RIGHT_OF, accountIcon.id)
        exitIcon.layoutParams = exitParams
        layout.addView(exitIcon)

        serviceIcon = ImageView(context)
        serviceIcon.setImageResource(ProxyUtils.getDrawable(context, "xqhy_icon_gamesdkservice"))
        serviceIcon.id = 11111
        val serviceParams = RelativeLayout.LayoutParams(iconSize, iconSize)
        serviceParams.setMargins(iconMargin, 0, iconMargin, 0)
        serviceParams.addRule(RelativeLayout.RIGHT_OF, exitIcon.id)
        serviceIcon.layoutParams = serviceParams
        layout.addView(serviceIcon)

        contentView = layout
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        accountIcon.setOnClickListener {
            if (listener != null) {
                listener?.close()
                val activity = FloatWindowManager.activity
                activity.startActivity(Intent(activity, AccountActivity::class.java))
            }
        }
        serviceIcon.setOnClickListener {
            if (listener != null) {
                listener?.close()
                val activity = FloatWindowManager.activity
                activity.startActivity(Intent(activity, CustomerService::class.java))
            }
        }
        exitIcon.setOnClickListener {
            if (listener != null) {
                listener?.close()
                SdkUtils.exitGame(FloatWindowManager.activity)
            }
        }
    }

    interface OnMenuClickListener {//事件监听
        fun close()
    }

}
