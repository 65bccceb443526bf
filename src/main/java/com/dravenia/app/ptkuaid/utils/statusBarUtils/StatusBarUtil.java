/*
 * Static helpers that work on an activity's window and decor view flags. One path makes the bar
 * transparent and lets content draw beneath it, after which the root view's fitsSystemWindows or a
 * spacer of the status bar height keeps content clear of it. Another switches icon colour. A
 * colour set after making the bar transparent replaces the transparent colour.
 */
package com.dravenia.app.ptkuaid.utils.statusBarUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: translucent bar, dark icons, bar colour and bar height.
 */
public class StatusBarUtil {

    /**
     * Sets fitsSystemWindows on the root view of the activity's content.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // An empty content frame, as before setContentView, is left untouched.
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because setStatusBarColor only takes effect with it
            // off and with DRAWS_SYSTEM_BAR_BACKGROUNDS on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lays content out under the bar and LAYOUT_STABLE keeps insets
            // steady; OR-ing keeps flags already set, such as the light-bar flag.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Older releases get the translucent flag, which tints the bar instead of making it
            // fully clear.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark (true) or light status bar icons; returns false where the platform cannot do it.
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The light-bar flag exists from Android 6.0 (M); below that nothing changes and false
        // reports it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (dark) {
            // LIGHT_STATUS_BAR gives dark icons; clearing only that bit restores light icons and
            // leaves other flags intact.
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The framework's status_bar_height dimen is looked up by name; 0 when it cannot be found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
