package com.dravenia.app.multilib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * onCreate runs initView, init and initEvent in that order. setContentView binds ButterKnife, so
 * initView can use bound views right after setting its layout.
 */
public abstract class NormalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        initEvent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public abstract void initView();

    public abstract void init();

    public abstract void initEvent();
}
