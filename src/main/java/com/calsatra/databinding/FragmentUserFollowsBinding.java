/*
 * Holds typed references to a bar view, a tab indicator, a pager and two plain View fields, group
 * and line, from a layout without bindable variables. The constructor stores the views it receives
 * into public final fields that callers read directly.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.ralvotro.arch.ui.views.BarView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentUserFollowsBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final View group;

  @NonNull
  public final MagicIndicator ind;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentUserFollowsBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, View group, MagicIndicator ind, View line, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.group = group;
    this.ind = ind;
    this.line = line;
    this.viewPager = viewPager;
  }
}
