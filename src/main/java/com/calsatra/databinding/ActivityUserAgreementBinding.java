/*
 * Base binding for a screen with a BarView and a WebView. It exposes both views as public fields
 * and keeps a bindable UserAgreementVM that subclasses set and getVm returns.
 */
package com.calsatra.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.UserAgreementVM;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
    @NonNull
    public final BarView barView;
    @NonNull
    public final WebView webView;
    /**
     * Set by a subclass's setVm, and null until then.
     */
    @Bindable
    protected UserAgreementVM mVm;

    protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BarView barView
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.webView = webView;
    }

  @Nullable
  public com.calsatra.di.vm.UserAgreementVM getVm() {
    return mVm;
  }
}
