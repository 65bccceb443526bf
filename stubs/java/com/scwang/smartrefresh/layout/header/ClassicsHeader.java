// Stand-in for SmartRefreshLayout's classic header: a line of text with the arrow icon.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    public ClassicsHeader setArrowResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }
}
