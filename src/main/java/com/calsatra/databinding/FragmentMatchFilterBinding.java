/*
 * Holds six final view references, among them a ViewPager, a MagicIndicator and a nested
 * MatchFilterBottomBinding, each set once by the protected constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMatchFilterBinding extends ViewDataBinding {
  @NonNull
  public final MatchFilterBottomBinding bottomContainer;

  @NonNull
  public final ViewPager fragmentContainer;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View outer;

  @NonNull
  public final View outer2;

  @NonNull
  public final ImageView top;

  protected FragmentMatchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MatchFilterBottomBinding bottomContainer, ViewPager fragmentContainer, MagicIndicator indicator,
      View outer, View outer2, ImageView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    // Registers the nested binding as contained in this one, so a rebind the nested binding
    // requests is passed up to this binding instead of being scheduled on its own.
    setContainedBinding(this.bottomContainer);
    this.fragmentContainer = fragmentContainer;
    this.indicator = indicator;
    this.outer = outer;
    this.outer2 = outer2;
    this.top = top;
  }
}
