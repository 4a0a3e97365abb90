/*
 * Holds typed references to a pets-info layout's ivDown image, tab indicator and pager, so callers
 * reach these views through fields instead of looking them up by id.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentPetsInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes views it has already located, and the base class keeps the root and the
   * binding component.
   */
  protected FragmentPetsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDown, MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDown = ivDown;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
