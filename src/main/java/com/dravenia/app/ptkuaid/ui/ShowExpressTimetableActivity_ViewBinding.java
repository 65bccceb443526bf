/*
 * Wires ShowExpressTimetableActivity to its layout. The constructor finds each view by resource id
 * and stores it in a field of the activity. It also attaches click handlers that all forward to
 * the activity's single onClick. unbind undoes this by clearing the activity's view fields and
 * detaching every listener. Each lookup is required, so the constructor can run only once the
 * activity's views exist. unbind can succeed only once per binding.
 */
package com.dravenia.app.ptkuaid.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.mjui.CircleImageView;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarHeightView;

public class ShowExpressTimetableActivity_ViewBinding implements Unbinder {
    private ShowExpressTimetableActivity target;

    /**
     * Each ...ClickView field keeps the exact view that received a listener, so unbind can detach
     * it. The anonymous listener captures the activity, so the view keeps a path to the activity
     * until the listener is removed.
     */
    private View mImageViewLeftClickView;

    private View llB1ClickView;

    private View llB2ClickView;

    private View llB3ClickView;

    private View llB4ClickView;

    @UiThread
    public ShowExpressTimetableActivity_ViewBinding(ShowExpressTimetableActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up across
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowExpressTimetableActivity_ViewBinding(final ShowExpressTimetableActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the tree or the view is not of
        // the given class. The error message uses the quoted field description.
        target.mStatusBarHeightView = Utils.findRequiredViewAsType(source, R.id.mStatusBarHeightView, "field 'mStatusBarHeightView'", StatusBarHeightView.class);
        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mLayoutTitle, "field 'mLayoutTitle'", TextView.class);
        // Views that both fill a field and take a click are found once as a plain View and then
        // cast. The same instance gets the listener and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.mImageViewLeft, "field 'mImageViewLeft' and method 'onClick'");
        target.mImageViewLeft = Utils.castView(view, R.id.mImageViewLeft, "field 'mImageViewLeft'", ImageView.class);
        mImageViewLeftClickView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run
        // again after an earlier click on any debounced view, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mImageViewRight = Utils.findRequiredViewAsType(source, R.id.mImageViewRight, "field 'mImageViewRight'", ImageView.class);
        target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.mBg_Layout, "field 'mBgLayout'", RelativeLayout.class);
        target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.mTvExpressCompany, "field 'mTvExpressCompany'", TextView.class);
        target.mTvExpressNumber = Utils.findRequiredViewAsType(source, R.id.mTvExpressNumber, "field 'mTvExpressNumber'", TextView.class);
        target.mRcTimetable = Utils.findRequiredViewAsType(source, R.id.mRcTimetable, "field 'mRcTimetable'", RecyclerView.class);
        target.cirl = Utils.findRequiredViewAsType(source, R.id.cirl, "field 'cirl'", CircleImageView.class);
        // ll_b1 to ll_b3 and the back image all route to the same target.onClick, so the activity
        // must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ll_b1, "field 'll_b1' and method 'onClick'");
        target.ll_b1 = Utils.castView(view, R.id.ll_b1, "field 'll_b1'", LinearLayout.class);
        llB1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_b2, "field 'll_b2' and method 'onClick'");
        target.ll_b2 = Utils.castView(view, R.id.ll_b2, "field 'll_b2'", LinearLayout.class);
        llB2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_b3, "field 'll_b3' and method 'onClick'");
        target.ll_b3 = Utils.castView(view, R.id.ll_b3, "field 'll_b3'", LinearLayout.class);
        llB3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ll_b4 takes a click handler but fills no activity field, so unbind below only detaches
        // its listener.
        view = Utils.findRequiredView(source, R.id.ll_b4, "method 'onClick'");
        llB4ClickView = view;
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
        ShowExpressTimetableActivity target = this.target;
        // Nulling target first makes a second unbind fail fast with IllegalStateException instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBarHeightView = null;
        target.mLayoutTitle = null;
        target.mImageViewLeft = null;
        target.mImageViewRight = null;
        target.mBgLayout = null;
        target.mTvExpressCompany = null;
        target.mTvExpressNumber = null;
        target.mRcTimetable = null;
        target.cirl = null;
        target.ll_b1 = null;
        target.ll_b2 = null;
        target.ll_b3 = null;

        // Listeners are removed through the remembered click views rather than the activity
        // fields, which were just nulled above.
        mImageViewLeftClickView.setOnClickListener(null);
        mImageViewLeftClickView = null;
        llB1ClickView.setOnClickListener(null);
        llB1ClickView = null;
        llB2ClickView.setOnClickListener(null);
        llB2ClickView = null;
        llB3ClickView.setOnClickListener(null);
        llB3ClickView = null;
        llB4ClickView.setOnClickListener(null);
        llB4ClickView = null;
    }
}
