/*
 * Lets a user request an SMS code for a phone number, then sign in or register through Bmob with
 * that number and code, and closes once the cloud accepts. onCreate sends the send-code, back,
 * login and two legal-link clicks to one onClick, which branches on the clicked view's id. Sending
 * a code and signing in both run asynchronously and report by toast in their callbacks. The
 * agreement and privacy links open YSActivity with TYPE "1" or "2".
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.QueryListener;

import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;

/**
 * Sign in (or sign up) with a phone number and an SMS code.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    EditText et_phone, et_code;
    TextView tv_send_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_send_code.setOnClickListener(this);
        findViewById(R.id.login_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so that the send-code and login branches share the same trimmed
        // number; the back and link clicks ignore it.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The second argument selects the SMS template; the callback's toast depends only
                // on whether e is null.
                BmobSMS.requestSMSCode(phone, "ptkuaid", new QueryListener<Integer>() {
                    @Override
                    public void done(Integer smsId, BmobException e) {
                        Toast.makeText(LoginActivity.this, e == null ? "验证码已发送" : "验证码发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
                // The 60-second countdown, ticking each second, starts as soon as the request is
                // queued, before its callback runs, so it runs whatever the sending result turns
                // out to be.
                new CountDownTimerUtils(tv_send_code, 60000, 1000).start();
                break;
            case R.id.btn_login:
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Signs in an existing account or creates one for the number. Any non-null
                // exception gives the same wrong-code toast. On success the activity finishes, and
                // a caller such as PTMainFra rechecks login in its onResume.
                BmobUser.signOrLoginByMobilePhone(phone, code, new LogInListener<MyUser>() {
                    @Override
                    public void done(MyUser user, BmobException e) {
                        if (e == null) {
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "登录失败：验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, YSActivity.class).putExtra("TYPE", "1"));
                break;
            case R.id.tv_private:
                startActivity(new Intent(this, YSActivity.class).putExtra("TYPE", "2"));
                break;
        }
    }
}
