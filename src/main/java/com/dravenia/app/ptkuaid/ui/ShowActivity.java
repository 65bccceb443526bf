/*
 * Screen that inflates activity_show in initView; its init and initEvent hooks from NormalActivity
 * are empty, so it shows only what the layout holds.
 */
package com.dravenia.app.ptkuaid.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.dravenia.app.multilib.base.NormalActivity;
import com.dravenia.app.ptkuaid.R;

public class ShowActivity extends NormalActivity {
    @BindView(R.id.mTextView)
    TextView mTextView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_show);
    }

    @Override
    public void init() {
    }

    @Override
    public void initEvent() {
    }
}
