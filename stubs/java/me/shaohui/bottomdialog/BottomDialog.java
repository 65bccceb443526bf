// Stand-in for the BottomDialog library: a bottom dialog built from a layout and a view listener.
package me.shaohui.bottomdialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

public class BottomDialog extends BaseBottomDialog {
    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    private float mDimAmount = 0.2f;
    private String mTag = "bottom_dialog";
    private ViewListener mViewListener;

    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dim) {
        mDimAmount = dim;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BaseBottomDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;
    }

    @Override
    public void bindView(View v) {
        mViewListener.bindView(v);
    }

    @Override
    public float getDimAmount() {
        return mDimAmount;
    }

    @Override
    public String getFragmentTag() {
        return mTag;
    }
}
