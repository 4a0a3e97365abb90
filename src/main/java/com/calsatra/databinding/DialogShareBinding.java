/*
 * Holds the share dialog's cancel text, circle layout, title and view pager as final fields,
 * assigned once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class DialogShareBinding extends ViewDataBinding {
  public final TextView shareCancel;

  /**
   * Filled from the view with id share_circle_layout; the field name drops the share prefix.
   */
  public final LinearLayout circleLayout;

  public final TextView shareTitle;

  public final ViewPager shareViewPager;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the subclass passes 0.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shareCancel, LinearLayout circleLayout, TextView shareTitle,
      ViewPager shareViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareCancel = shareCancel;
    this.circleLayout = circleLayout;
    this.shareTitle = shareTitle;
    this.shareViewPager = shareViewPager;
  }
}
