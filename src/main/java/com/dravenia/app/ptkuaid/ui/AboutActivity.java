/*
 * Shows an About screen with a back arrow, a title and the installed version name. initView lets
 * content draw under a translucent status bar. It then gives a placeholder view the status bar's
 * height and the title area's background, so that colour runs up behind the bar. init sets up the
 * title bar and initEvent fills in the version. All three read ButterKnife-bound fields, so the
 * binding must be in place before any of them runs.
 */
package com.dravenia.app.ptkuaid.ui;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenia.app.multilib.base.NormalActivity;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarHeightView;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarUtil;

/**
 * @description: 关于应用页面
 */
public class AboutActivity extends NormalActivity implements View.OnClickListener {
    @BindView(R.id.mStatusBarHeightView)
    StatusBarHeightView mStatusBarHeightView;
    @BindView(R.id.mImageViewLeft)
    ImageView mImageViewLeft;
    @BindView(R.id.mLayoutTitle)
    TextView mLayoutTitle;
    @BindView(R.id.mImageViewRight)
    ImageView mImageViewRight;
    @BindView(R.id.mBg_Layout)
    RelativeLayout mBgLayout;
    @BindView(R.id.mTvVersion)
    TextView mTvVersion;

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
        //将布局文件上移到电量条下面
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //判断是否能够改变状态栏文字颜色
        boolean isFont = StatusBarUtil.setStatusBarDarkTheme(this, true);
        //不能改变状态栏文字颜色践行半透明状态栏颜色
        if (!isFont) {
            // This is the fallback when the status bar text can't be darkened: ARGB black with
            // alpha 0x55 out of 0xFF, about one third opaque.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        Drawable drawable = mBgLayout.getBackground();
        //将背景色和高度填充到占位View上
        LinearLayout.LayoutParams params = (LinearLayout
            .LayoutParams) mStatusBarHeightView.getLayoutParams();
        params.height = statusHeight;
        mStatusBarHeightView.setLayoutParams(params);
        // The placeholder reuses the title layout's background drawable object rather than a
        // colour value.
        mStatusBarHeightView.setBackground(drawable);
    }

    @Override
    public void init() {
        mImageViewLeft.setBackgroundResource(R.mipmap.left);
        mLayoutTitle.setText("关于应用");
        // INVISIBLE hides the right icon but, unlike GONE, keeps its layout space.
        mImageViewRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        String version;
        try {
            // Flag 0 asks for basic package info. If the lookup throws, the stack trace is printed
            // and mTvVersion keeps the text from the layout.
            version = getPackageManager().getPackageInfo(getPackageName(), 0)
                .versionName;
            mTvVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mImageViewLeft})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageViewLeft:
                // Clicks already arrive on the UI thread, where runOnUiThread runs the Runnable at
                // once, so finish() happens immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                break;
        }
    }
}
