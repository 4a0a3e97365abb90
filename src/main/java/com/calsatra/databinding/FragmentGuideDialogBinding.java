/*
 * Holds final references to a Button, a MagicIndicator, a plain View and a ViewPager from the
 * guide dialog layout, each set once by the constructor so callers reach them without id lookups;
 * no bindable variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentGuideDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View jumpOver;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, MagicIndicator indicator, View jumpOver, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.indicator = indicator;
    this.jumpOver = jumpOver;
    this.viewPager = viewPager;
  }
}
