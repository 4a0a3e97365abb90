package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of the legacy search screen: the included search bar, the tab indicator, the result heading and
 * count, and the result pages.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  public final ViewSearchBarBinding title;

  public final MagicIndicator ind;

  public final TextView relativeResult;

  public final TextView allSumCount;

  public final ViewPager viewPager;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewSearchBarBinding title, MagicIndicator ind, TextView relativeResult, TextView allSumCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    setContainedBinding(this.title);
    this.ind = ind;
    this.relativeResult = relativeResult;
    this.allSumCount = allSumCount;
    this.viewPager = viewPager;
  }
}
