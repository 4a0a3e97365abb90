/*
 * Holds a MagicIndicator, a plain View named vMask and a ViewPager as public final fields. The
 * protected constructor forwards the root and local field count to ViewDataBinding, then stores
 * the three views in argument order.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCityChooseNoSearchBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final View vMask;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentCityChooseNoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator tab, View vMask, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.vMask = vMask;
    this.viewPager = viewPager;
  }
}
