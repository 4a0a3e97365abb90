/*
 * Exposes the shop screen's bar, its three image buttons and the web view as final public fields,
 * set once from the subclass constructor. There is no included binding and no bindable variable.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.web.library.groups.webviewsdk.core.WMWebView;

public abstract class ActivityNewShopBinding extends ViewDataBinding {
  public final ConstraintLayout clBar;

  public final ImageButton imgEnd;

  public final ImageButton imgLeft;

  public final ImageButton imgRight;

  public final WMWebView webView;

  /**
   * The subclass passes these in parameter order, which is not the order of its slots.
   */
  protected ActivityNewShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBar, ImageButton imgEnd, ImageButton imgLeft, ImageButton imgRight,
      WMWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBar = clBar;
    this.imgEnd = imgEnd;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.webView = webView;
  }
}
