/*
 * Holds three views of the circle album layout as public final fields: a BarView, a MagicIndicator
 * named ind and a ViewPager. The protected constructor stores them after forwarding the root and
 * local field count to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.ralvotro.arch.ui.views.BarView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCircleAlbumBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final MagicIndicator ind;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentCircleAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, MagicIndicator ind, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.ind = ind;
    this.viewPager = viewPager;
  }
}
