// Stand-in for SmartRefreshLayout's ball-pulse footer: a line of text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends TextView implements RefreshFooter {
    public BallPulseFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
