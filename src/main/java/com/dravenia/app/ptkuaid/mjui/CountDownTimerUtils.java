/*
 * Turns a TextView into a resend countdown. While the timer runs, each tick makes the view
 * unclickable and shows the whole seconds left, with the first two characters in red. When the
 * timer finishes, the view gets back a fixed prompt and becomes clickable again. The owner starts
 * it with CountDownTimer.start().
 */
package com.dravenia.app.ptkuaid.mjui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division floors the value, so 59400 ms left shows 59, and the red span from 0 to
        // 2 then covers "59".
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
        SpannableString ss = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        ss.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(ss);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
