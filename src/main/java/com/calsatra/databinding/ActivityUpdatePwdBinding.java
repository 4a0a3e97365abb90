package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.UpdatePwdVM;

/**
 * Holds the password screen's views. The three EditText fields (old, new, confirm) are exposed
 * directly, so callers can read them without the view model.
 */
public abstract class ActivityUpdatePwdBinding extends ViewDataBinding {
    public final com.ralvotro.arch.ui.views.BarView barView;
    public final android.widget.TextView oldPwdLabel;
    public final android.widget.TextView newPwdLabel;
    public final android.widget.EditText oldPwdInput;
    public final android.widget.TextView confirmPwdLabel;
    public final android.widget.EditText newPwdInput;
    public final android.widget.TextView newPwdHint;
    public final android.widget.EditText confirmPwdInput;
    public final android.widget.TextView pwdHint;
    public final android.view.View divider;
    public final android.widget.Button submitButton;
    public final android.widget.TextView submitLabel;
    @Bindable
    protected UpdatePwdVM mViewModel;

    protected ActivityUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralvotro.arch.ui.views.BarView barView
        , android.widget.TextView oldPwdLabel
        , android.widget.TextView newPwdLabel
        , android.widget.EditText oldPwdInput
        , android.widget.TextView confirmPwdLabel
        , android.widget.EditText newPwdInput
        , android.widget.TextView newPwdHint
        , android.widget.EditText confirmPwdInput
        , android.widget.TextView pwdHint
        , android.view.View divider
        , android.widget.Button submitButton
        , android.widget.TextView submitLabel
    ) {
        // The fields are final, so each must be assigned exactly once here, after the super call.
        // The subclass decides how many fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.oldPwdLabel = oldPwdLabel;
        this.newPwdLabel = newPwdLabel;
        this.oldPwdInput = oldPwdInput;
        this.confirmPwdLabel = confirmPwdLabel;
        this.newPwdInput = newPwdInput;
        this.newPwdHint = newPwdHint;
        this.confirmPwdInput = confirmPwdInput;
        this.pwdHint = pwdHint;
        this.divider = divider;
        this.submitButton = submitButton;
        this.submitLabel = submitLabel;
    }
}
