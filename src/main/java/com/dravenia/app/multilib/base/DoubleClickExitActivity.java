package com.dravenia.app.multilib.base;

import android.os.SystemClock;
import android.widget.Toast;

/**
 * The first Back shows a toast; a second Back within two seconds finishes the activity.
 */
public abstract class DoubleClickExitActivity extends NormalActivity {
    private static final long EXIT_INTERVAL = 2000;
    private long lastBackTime = -EXIT_INTERVAL;

    @Override
    public void onBackPressed() {
        long now = SystemClock.uptimeMillis();
        if (now - lastBackTime < EXIT_INTERVAL) {
            finish();
        } else {
            lastBackTime = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
