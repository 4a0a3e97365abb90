/*
 * Base binding type that gives a screen its BarView and DeepLinkWebView. Both are supplied by the
 * subclass after view mapping and fixed for the binding's life.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.ui.views.BarView;
import com.calsatra.owohim.business.base.webview.webview.DeepLinkWebView;

public abstract class WebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final DeepLinkWebView webView;

  /**
   * The arguments follow mapped slots 1 and 2 of the subclass.
   */
  protected WebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, DeepLinkWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.webView = webView;
  }
}
