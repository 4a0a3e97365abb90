/*
 * Declares the views and the view-model slot for a phone-and-code form. Six views (a BarView,
 * TextViews, a Button and an EditText) are kept in public final fields. mViewModel is a @Bindable
 * field that the subclass's setViewModel fills and getViewModel reads back. The constructor stores
 * the views after passing the local field count to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FmtSetCodeBinding extends ViewDataBinding {
    @NonNull
    public final com.ralvotro.arch.ui.views.BarView barView;
    @NonNull
    public final android.widget.TextView codeTitle;
    @NonNull
    public final android.widget.Button getCodeButton;
    @NonNull
    public final android.widget.EditText phoneInput;
    @NonNull
    public final android.widget.TextView phone;
    @NonNull
    public final android.widget.TextView tvGetCode;
    @Bindable
    protected com.calsatra.di.vm.UpdatePhoneVM mViewModel;
    protected FmtSetCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralvotro.arch.ui.views.BarView barView
        , android.widget.TextView codeTitle
        , android.widget.Button getCodeButton
        , android.widget.EditText phoneInput
        , android.widget.TextView phone
        , android.widget.TextView tvGetCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.codeTitle = codeTitle;
        this.getCodeButton = getCodeButton;
        this.phoneInput = phoneInput;
        this.phone = phone;
        this.tvGetCode = tvGetCode;
    }
    /**
     * Returns null until setViewModel has been called with a view model.
     */
    @Nullable
    public com.calsatra.di.vm.UpdatePhoneVM getViewModel() {
        return mViewModel;
    }
}
