package com.dravenia.app.ptkuaid.mjui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;

/**
 * Fills weatherActivity's view fields by ID. The back view's click is set by the activity itself.
 */
public class weatherActivity_ViewBinding implements Unbinder {
  private weatherActivity target;

  @UiThread
  public weatherActivity_ViewBinding(weatherActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public weatherActivity_ViewBinding(weatherActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the ID is absent or the view has another
    // type.
    target.img_weather = Utils.findRequiredViewAsType(source, R.id.img_weather, "field 'img_weather'", ImageView.class);
    target.tv_air = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tv_air'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.m_back = Utils.findRequiredViewAsType(source, R.id.m_back, "field 'm_back'", ImageView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    weatherActivity target = this.target;
    // A second unbind() is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_weather = null;
    target.tv_air = null;
    target.tv_weather = null;
    target.tv_temp = null;
    target.m_back = null;
    target.tv_city = null;
    target.tv_province = null;
    target.viewPager = null;
  }
}
