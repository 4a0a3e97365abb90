package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * bottomBinding is the binding of an included layout rather than a plain view, unlike the other
 * five fields.
 */
public abstract class FragmentMatchFilterBinding extends ViewDataBinding {
  @NonNull
  public final MatchFilterBottomBinding bottomBinding;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View panelView;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView closeImage;

  protected FragmentMatchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MatchFilterBottomBinding bottomBinding, ViewPager viewPager, MagicIndicator magicIndicator,
      View panelView, View maskView, ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBinding = bottomBinding;
    // Registers the included bottom binding as contained, so its rebind requests go through this
    // binding.
    setContainedBinding(this.bottomBinding);
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.panelView = panelView;
    this.maskView = maskView;
    this.closeImage = closeImage;
  }
}
