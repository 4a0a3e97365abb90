/*
 * Holds three views of the guide layout in public final fields: a Button, a MagicIndicator and a
 * ViewPager. Callers reach them without lookups, and a subclass supplies them after finding them
 * by id.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The view arguments are stored as given, in the order btnStart, indicator, viewPager, which
   * must match what the subclass passes.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnStart, MagicIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
}
