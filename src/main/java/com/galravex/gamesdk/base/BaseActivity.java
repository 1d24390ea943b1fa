/*
 * Base screen for the SDK's activities: it makes the window fullscreen with a translucent
 * navigation bar, centres it, and colours the status bar from the color resource named
 * half_transparent. It keeps putting the system UI visibility back to the fixed value 5894:
 * whenever the system changes it, on resume, and on a press outside the focused EditText. Each
 * created instance joins the static activities list until onDestroy, so finishAll can close every
 * live one. The lifecycle overrides also forward pause and resume to reporting singletons and the
 * activity monitor, so subclasses that override these callbacks must call super.
 */
package com.galravex.gamesdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.monitor.core.ActivityMonitor;
import app.net.ssl.SdkUtils;
import app.sdk.bootstrap.ProxyUtils;
import app.sdk.core.bootstrap.StatusBarTint;
import app.sdk.bootstrap.JuLiangReporter;
import app.sdk.bootstrap.KuaiShouConfig;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Entries are added in onCreate and removed in onDestroy.
     */
    public static final List<Activity> activities = new ArrayList<>();

    /**
     * Calls finish on each listed activity that is not already finishing; finish only requests
     * destruction, so entries leave the list later in onDestroy rather than during this loop.
     */
    public static void finishAll() {
        for (Activity next : activities) {
            if (!next.isFinishing()) {
                next.finish();
            }
        }
    }

    /**
     * Hides the soft keyboard when a press lands outside the focused EditText, then reapplies
     * visibility 5894; the event is always passed to super, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only acts on ACTION_DOWN, so a single gesture hides the keyboard at most once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean shouldHide;
            View currentFocus = getCurrentFocus();
            // A press while nothing or a non-EditText view has focus leaves the keyboard and
            // visibility untouched.
            if (currentFocus == null || !(currentFocus instanceof EditText)) {
                shouldHide = false;
            } else {
                int[] location = new int[]{0, 0};
                currentFocus.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                // Both edges count as outside: for a field at left 100 with width 200, presses at
                // x 100 or x 300 hide the keyboard, and x 150 does not if y is inside.
                shouldHide = event.getX() <= ((float) left) || event.getX() >= ((float) (currentFocus.getWidth() + left)) || event.getY() <= ((float) top) || event.getY() >= ((float) (currentFocus.getHeight() + top));
            }
            if (shouldHide) {
                // hideSoftInputFromWindow needs the focused view's window token, which is null
                // while the view is not attached.
                if (getCurrentFocus().getWindowToken() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Set only when different; the listener from onCreate also resets it after any
                // change.
                if (getWindow().getDecorView().getSystemUiVisibility() != 5894) {
                    getWindow().getDecorView().setSystemUiVisibility(5894);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * super.onCreate runs first, then the window is configured, and the instance is registered in
     * activities last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Whatever visibility value the system reports, it is set straight back to 5894.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                BaseActivity.this.getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        });
        // On API 28 and later the window may lay out into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BaseActivity.this.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The colour is looked up by name at runtime, so the host app's resources must contain
        // color/half_transparent.
        int statusBarColor = getResources().getColor(ProxyUtils.getResource(BaseActivity.this, "color", "half_transparent"));
        // API 21 and later colour the status bar directly; API 19 and 20 use a translucent status
        // bar plus a tinted view from StatusBarTint; older versions get no colouring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SdkUtils.INSTANCE.setTransparentStatusBar(BaseActivity.this);
            StatusBarTint systemBarTintManager = new StatusBarTint(BaseActivity.this);
            if (systemBarTintManager.hasStatusBar) {
                systemBarTintManager.statusBarView.setVisibility(View.VISIBLE);
            }
            if (systemBarTintManager.hasStatusBar) {
                systemBarTintManager.statusBarView.setBackgroundColor(statusBarColor);
            }
        }
        getWindow().setGravity(Gravity.CENTER);
        // A touch outside the window's bounds finishes this activity.
        setFinishOnTouchOutside(true);
        activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only obtains the reporter instance; nothing is recorded with it on pause.
        JuLiangReporter.getInstance();
        // Tell the activity monitor about the pause; no activity is passed.
        if (ActivityMonitor.callbacks != null) {
            ActivityMonitor.callbacks.onActivityPaused(null);
        }
        KuaiShouConfig.getInstance().onPause(this);
    }

    /**
     * Visibility may have changed while paused, so 5894 is reapplied before this activity is
     * recorded and resume is forwarded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getWindow().getDecorView().getSystemUiVisibility() != 5894) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        JuLiangReporter.getInstance().recordActivity(this);
        KuaiShouConfig.getInstance().onResume(this);
    }
}
