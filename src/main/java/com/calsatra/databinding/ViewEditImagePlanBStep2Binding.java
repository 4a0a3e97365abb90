package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewEditImagePlanBStep2Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager controlVp;

  protected ViewEditImagePlanBStep2Binding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager controlVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlVp = controlVp;
  }
}
