/*
 * Exposes a LinearLayout container and a ViewPager vp as public final fields, with no data
 * variable. The constructor forwards setup to ViewDataBinding and stores both views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class EventHomeHeaderBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager vp;

  protected EventHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.vp = vp;
  }
}
