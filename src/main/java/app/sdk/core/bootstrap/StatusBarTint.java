package app.sdk.core.bootstrap;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A tint view of the status bar's height at the top of the window, for a translucent status bar
 * (API 19 and 20). hasStatusBar is true and statusBarView set only when the bar is translucent.
 */
public class StatusBarTint {
    public boolean hasStatusBar;
    public View statusBarView;

    public StatusBarTint(Activity activity) {
        Window window = activity.getWindow();
        hasStatusBar = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        if (hasStatusBar) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            statusBarView = new View(activity);
            statusBarView.setVisibility(View.GONE);
            ((ViewGroup) window.getDecorView()).addView(statusBarView, params);
        }
    }
}
