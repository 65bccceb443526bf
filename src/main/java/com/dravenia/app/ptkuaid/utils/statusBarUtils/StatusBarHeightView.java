package com.dravenia.app.ptkuaid.utils.statusBarUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder under the status bar; the screens set its height to the status bar height.
 */
public class StatusBarHeightView extends View {

    public StatusBarHeightView(Context context) {
        super(context);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
