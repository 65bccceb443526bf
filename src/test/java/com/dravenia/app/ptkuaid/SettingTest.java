/*
 * Drives the settings screen and the two about screens through Robolectric, using AppDriver to
 * start the app, click views and take the activity each click starts. The long test walks cache
 * cleaning, the two rows that answer with the same toast, the about row and account deletion, then
 * queries the Bmob store to show the deleted user is gone. The two signed-in tests use different
 * phone numbers. Their checks on the sign-in-only rows go through rowsShown, which also asserts
 * that both rows agree.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravenia.app.ptkuaid.mjui.NewAboutActivity;
import com.dravenia.app.ptkuaid.mjui.SettingActivity;
import com.dravenia.app.ptkuaid.ui.AboutActivity;
import com.dravenia.app.ptkuaid.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import static com.dravenia.app.ptkuaid.AppDriver.back;
import static com.dravenia.app.ptkuaid.AppDriver.click;
import static com.dravenia.app.ptkuaid.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J15 settings from 我的 -> 设置 and J16 the about screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Opens settings from the main screen's u_setting view and fails the test unless the started
     * activity is SettingActivity, so callers always get a checked settings screen.
     */
    private static Activity settings(MainActivity main) {
        click(main, R.id.u_setting);
        Activity settings = AppDriver.next(main);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /**
     * Returns whether the log-out row is shown, after asserting that the delete-account row has
     * the same visibility, so one boolean stands for both rows.
     */
    private static boolean rowsShown(Activity settings) {
        boolean out = settings.findViewById(R.id.tv_login_out).isShown();
        assertEquals(out, settings.findViewById(R.id.tv_un_out).isShown());
        return out;
    }

    @Test
    public void settingsAndDeleteAccount() {
        MainActivity main = AppDriver.startSignedIn("13800000051");
        Activity settings = settings(main);
        assertTrue(rowsShown(settings));

        click(settings, R.id.tv_clean_cache);
        AppDriver.await(() -> "清理完毕~".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until no thread runs code whose class name starts with SettingActivity's name,
        // which also covers its inner classes, so cache cleaning has fully ended before the next
        // clicks.
        AppDriver.await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(SettingActivity.class.getName())));
        for (int id : new int[]{R.id.tv_our_service, R.id.tv_update}) {
            // Both rows show the same toast text, so the toast is reset first; without it the
            // second check could pass on the first row's toast.
            ShadowToast.reset();
            click(settings, id);
            assertEquals("暂无新版本更新~", ShadowToast.getTextOfLatestToast());
        }
        click(settings, R.id.tv_about_us);
        assertTrue(AppDriver.next(settings) instanceof NewAboutActivity);

        click(settings, R.id.tv_un_out);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(BmobUser.isLogin());
        click(settings, R.id.tv_un_out);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("账户注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(BmobUser.isLogin());
        assertFalse(rowsShown(settings));
        // found starts at -1 so a listener that never runs fails the check instead of reading as
        // zero matches.
        final int[] found = {-1};
        new BmobQuery<MyUser>().addWhereEqualTo("mobilePhoneNumber", "13800000051")
                .findObjects(new FindListener<MyUser>() {
                    @Override
                    public void done(List<MyUser> list, BmobException e) {
                        found[0] = list.size();
                    }
                });
        // findObjects calls back through the main looper, so it is idled before found is read.
        AppDriver.idle();
        assertEquals(0, found[0]);
        back(main);
        assertEquals("点击登录", text(main, R.id.u_nick));
    }

    @Test
    public void logOutHidesRows() {
        MainActivity main = AppDriver.startSignedIn("13800000052");
        Activity settings = settings(main);
        click(settings, R.id.tv_login_out);
        assertFalse(BmobUser.isLogin());
        assertFalse(rowsShown(settings));
        // A newly opened settings screen also hides the rows, so the hidden state follows sign-in
        // and not only the old screen's views.
        assertFalse(rowsShown(settings(main)));
    }

    @Test
    public void aboutShowsVersion() {
        MainActivity main = AppDriver.startApp();
        click(main, R.id.u_about);
        Activity about = AppDriver.next(main);
        assertTrue(about instanceof AboutActivity);
        assertEquals("关于应用", text(about, R.id.mLayoutTitle));
        assertEquals("1.0", text(about, R.id.mTvVersion));
        Activity settings = settings(main);
        click(settings, R.id.tv_about_us);
        // The about screen reached from settings shows the version after a prefix, while
        // AboutActivity above shows it bare.
        assertEquals("版本： 1.0", text(AppDriver.next(settings), R.id.cur_num));
    }
}
