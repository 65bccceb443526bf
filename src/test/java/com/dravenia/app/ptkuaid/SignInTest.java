/*
 * Tests sign-in through LoginActivity, reached from the main screen's user row. The first test
 * checks that each legal link opens a page whose TYPE extra and loaded asset URL match the link,
 * and whose asset file holds the expected title. It then signs in and follows the send-code
 * countdown through a full 60 seconds. The second test covers refusals for an empty phone, a
 * missing code and a wrong code, then signs in with the code sent for that phone.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.mjui.LoginActivity;
import com.dravenia.app.ptkuaid.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Scanner;

import cn.bmob.v3.BmobUser;

import static com.dravenia.app.ptkuaid.AppDriver.back;
import static com.dravenia.app.ptkuaid.AppDriver.click;
import static com.dravenia.app.ptkuaid.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: sign in from 我的 with the SMS code, the agreement and privacy pages, refusals. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInFromMine() throws Exception {
        MainActivity main = AppDriver.startApp();
        assertEquals("点击登录", text(main, R.id.u_nick));
        click(main, R.id.ll_user);
        Activity login = AppDriver.next(main);
        assertTrue(login instanceof LoginActivity);

        // Each row holds the expected TYPE extra, the asset file and a title the file must
        // contain; ids lists the matching link views in the same order.
        String[][] links = {{"1", "agreement.html", "用户协议"}, {"2", "private.html", "隐私政策"}};
        int[] ids = {R.id.tv_agreement, R.id.tv_private};
        for (int i = 0; i < 2; i++) {
            click(login, ids[i]);
            Activity ys = AppDriver.next(login);
            assertEquals(links[i][0], ys.getIntent().getStringExtra("TYPE"));
            WebView web = ys.findViewById(R.id.web_view);
            assertEquals("file:///android_asset/" + links[i][1], shadowOf(web).getLastLoadedUrl());
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset file as one string.
            try (Scanner in = new Scanner(RuntimeEnvironment.getApplication().getAssets().open(links[i][1]), "UTF-8")) {
                assertTrue(in.useDelimiter("\\A").next().contains(links[i][2]));
            }
        }

        AppDriver.signIn(login, "13800000011");
        assertTrue(BmobUser.isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The finishing login screen still holds its views, so the send-code countdown can be
        // checked after sign-in.
        assertTrue(login.isFinishing());
        TextView send = login.findViewById(R.id.tv_send_code);
        assertEquals("60秒后重发", send.getText().toString());
        assertFalse(send.isClickable());
        // Advancing the main looper by 61 seconds runs the whole 60-second countdown, after which
        // the view shows its first text and is clickable again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        back(main);
        assertEquals("13800000011", text(main, R.id.u_nick));
        assertTrue(main.findViewById(R.id.u_head).isShown());
    }

    @Test
    public void wrongCodeAndEmptyPhoneAreRefusedAndSentCodeStillSignsIn() {
        MainActivity main = AppDriver.startApp();
        click(main, R.id.ll_user);
        Activity login = AppDriver.next(main);
        click(login, R.id.tv_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // With no phone entered, the countdown must not start.
        assertEquals("获取验证码", text(login, R.id.tv_send_code));
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000012");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_send_code);
        ((EditText) login.findViewById(R.id.et_code)).setText("abcdef");
        click(login, R.id.btn_login);
        assertEquals("登录失败：验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(BmobUser.isLogin());

        ((EditText) login.findViewById(R.id.et_code)).setText(AppDriver.sentCode("13800000012"));
        click(login, R.id.btn_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BmobUser.isLogin());
        back(main);
        assertEquals("13800000012", text(main, R.id.u_nick));
    }
}
