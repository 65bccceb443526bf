/*
 * Binds the six row views of an AllTaskAdapter.AllTaskViewHolder to its fields and clears them
 * again. ButterKnife.bind in the holder's constructor creates this binder with the row view, the
 * constructor fills each field, and unbind sets them back to null.
 */
package com.dravenia.app.ptkuaid.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.mjui.CircleImageView;

public class AllTaskAdapter$AllTaskViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private AllTaskAdapter.AllTaskViewHolder target;

  @UiThread
  public AllTaskAdapter$AllTaskViewHolder_ViewBinding(AllTaskAdapter.AllTaskViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; Butter Knife throws
    // if the view is missing, quoting the field description, so the layout must contain all six
    // ids.
    target.mIvSwipeIcon = Utils.findRequiredViewAsType(source, R.id.mIv_Swipe_icon, "field 'mIvSwipeIcon'", CircleImageView.class);
    target.mTvSwipeNumber = Utils.findRequiredViewAsType(source, R.id.mTv_Swipe_number, "field 'mTvSwipeNumber'", TextView.class);
    target.mTvSwipeCompany = Utils.findRequiredViewAsType(source, R.id.mTv_Swipe_company, "field 'mTvSwipeCompany'", TextView.class);
    target.mTvSwipeUpdate = Utils.findRequiredViewAsType(source, R.id.mTv_Swipe_update, "field 'mTvSwipeUpdate'", TextView.class);
    target.mIvSwipeStatus = Utils.findRequiredViewAsType(source, R.id.mIv_Swipe_status, "field 'mIvSwipeStatus'", ImageView.class);
    target.mTvSwipeStatus = Utils.findRequiredViewAsType(source, R.id.mTv_Swipe_status, "field 'mTvSwipeStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTaskAdapter.AllTaskViewHolder target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSwipeIcon = null;
    target.mTvSwipeNumber = null;
    target.mTvSwipeCompany = null;
    target.mTvSwipeUpdate = null;
    target.mIvSwipeStatus = null;
    target.mTvSwipeStatus = null;
  }
}
