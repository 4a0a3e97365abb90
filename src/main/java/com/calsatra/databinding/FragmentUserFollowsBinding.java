package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.ralvotro.arch.ui.views.BarView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentUserFollowsBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final MagicIndicator ind;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentUserFollowsBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, MagicIndicator ind, View line, TextView name, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.ind = ind;
    this.line = line;
    this.name = name;
    this.viewPager = viewPager;
  }
}
