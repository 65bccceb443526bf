/*
 * Binds QueryTaskFragment's views from its inflated layout. The constructor fills the fragment's
 * eight view fields by id. It sends clicks on the search button, scan icon and right icon to the
 * fragment's onClick. unbind reverses this by nulling those fields and detaching the three
 * listeners. The status bar spacer and header background are not bound here; onCreateView looks
 * them up itself.
 */
package com.dravenia.app.ptkuaid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.utils.sortlist.ClearEditText;

public class QueryTaskFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which relies on it to detect a repeated call.
     */
    private QueryTaskFragment target;

    /**
     * The three click views are kept apart from the fragment's fields so unbind can still reach
     * them after those fields are nulled.
     */
    private View mBtnSearchClickView;

    private View mIvScanClickView;

    private View mIvRightClickView;

    @UiThread
    public QueryTaskFragment_ViewBinding(final QueryTaskFragment target, View source) {
        this.target = target;

        View view;
        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mLayoutTitle, "field 'mLayoutTitle'", TextView.class);
        target.mImageViewLeft = Utils.findRequiredViewAsType(source, R.id.mImageViewLeft, "field 'mImageViewLeft'", ImageView.class);
        target.mImageViewRight = Utils.findRequiredViewAsType(source, R.id.mImageViewRight, "field 'mImageViewRight'", ImageView.class);
        target.mEditTextNumber = Utils.findRequiredViewAsType(source, R.id.mEditTextNumber, "field 'mEditTextNumber'", ClearEditText.class);
        target.mEditTextCompany = Utils.findRequiredViewAsType(source, R.id.mEditTextCompany, "field 'mEditTextCompany'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.mBtnSearch, "field 'mBtnSearch' and method 'onClick'");
        target.mBtnSearch = Utils.castView(view, R.id.mBtnSearch, "field 'mBtnSearch'", Button.class);
        mBtnSearchClickView = view;
        // All three handlers call the same onClick, whose switch tells them apart by view id.
        // Debouncing drops a repeat click that arrives before the main thread runs again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvScan, "field 'mIvScan' and method 'onClick'");
        target.mIvScan = Utils.castView(view, R.id.mIvScan, "field 'mIvScan'", ImageView.class);
        mIvScanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvRight, "field 'mIvRight' and method 'onClick'");
        target.mIvRight = Utils.castView(view, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
        mIvRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryTaskFragment target = this.target;
        // A second unbind throws instead of running again on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTitle = null;
        target.mImageViewLeft = null;
        target.mImageViewRight = null;
        target.mEditTextNumber = null;
        target.mEditTextCompany = null;
        target.mBtnSearch = null;
        target.mIvScan = null;
        target.mIvRight = null;

        // Removing the listeners drops their captured reference to the fragment once the view is
        // torn down.
        mBtnSearchClickView.setOnClickListener(null);
        mBtnSearchClickView = null;
        mIvScanClickView.setOnClickListener(null);
        mIvScanClickView = null;
        mIvRightClickView.setOnClickListener(null);
        mIvRightClickView = null;
    }
}
