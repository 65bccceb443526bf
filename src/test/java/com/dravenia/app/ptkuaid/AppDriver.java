package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.ui.MainActivity;
import com.dravenia.app.ptkuaid.ui.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import butterknife.internal.DebouncingOnClickListener;

import cn.bmob.v3.BmobUser;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: the launcher's start, the permission grant, and the screens
 * that each step starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Launches the launcher activity, grants what it asks for (once a run) and returns the screen it opens. */
    public static MainActivity startApp() {
        // A new process: the sign-in stand-in keeps its session in memory only.
        BmobUser.logOut();
        enableClicks();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        MainActivity main = (MainActivity) next(welcome);
        // The permission request stays in the started list; a user never sees it as a screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Opens the screen the activity started last, as the system would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started from " + from);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on the sign-in screen with the code that the SMS stand-in writes to the log. */
    public static void signIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_code).performClick();
        idle();
        ((EditText) login.findViewById(R.id.et_code)).setText(sentCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        idle();
    }

    /** The last code that the SMS stand-in wrote to the log for this phone. */
    public static String sentCode(String phone) {
        String code = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BmobSMS")) {
            if (item.msg.contains(phone)) {
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        return code;
    }

    /** Starts the app and signs in from the 我的 tab. */
    public static MainActivity startSignedIn(String phone) {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_user).performClick();
        signIn(next(main), phone);
        if (!BmobUser.isLogin()) {
            throw new AssertionError("sign-in failed");
        }
        return main;
    }

    /**
     * ButterKnife turns bound clicks back on from the main looper; a test that stopped between a
     * click and that turn would leave them off for the next test in this JVM.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Back on a screen after the one it started closed: pause and resume it, as the system does. */
    public static void back(Activity a) {
        Instrumentation i = new Instrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
        AppDriver.idle();
    }

    /** Clicks a view and runs what the click posts. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** The text of a TextView on the screen. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger drag on the view by dy pixels: down, move, up. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? 300 : 300 + dy;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
        }
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads (web calls), running what they post to the main thread. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The shown texts under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
