/*
 * A template activity. onCreate sets the layout id returned by intiLayout, then calls initView
 * with the saved state, then initData. This means subclasses finish setting up views before data
 * is loaded. The toolbar helpers return this so they can be chained. initToolBar must run first,
 * because the other two helpers use the toolbar it finds.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dravenia.app.ptkuaid.R;

/**
 * Sets the layout from intiLayout(), then runs initView and initData. The toolbar helpers chain.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Toolbar mToolbar;

    public abstract int intiLayout();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        initView(savedInstanceState);
        initData();
    }

    public BaseActivity initToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        return this;
    }

    /**
     * Precondition: initToolBar has already run. Until then mToolbar is null.
     */
    public BaseActivity setToolNavigationIco(int resId) {
        mToolbar.setNavigationIcon(resId);
        return this;
    }

    public BaseActivity setToolNavigationIcoOnClickListener(final OnClickListener listener) {
        // Wraps the listener so callers get a callback with no arguments and never see the View.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClickListener();
            }
        });
        return this;
    }

    /**
     * A callback with no arguments, used for taps on the toolbar's navigation icon.
     */
    public interface OnClickListener {
        void OnClickListener();
    }
}
