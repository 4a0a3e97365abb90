/*
 * Holds three ImageViews and two TextViews as public final fields that a subclass supplies once
 * through the constructor; no layout variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalMorePopBinding extends ViewDataBinding {

    protected PersonalMorePopBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivEdit
        , android.widget.ImageView ivSetting
        , android.widget.ImageView ivTriangle
        , android.widget.TextView tvEdit
        , android.widget.TextView tvSetting
    ) {
        // Each view is stored as given, in parameter order; the subclass chooses which layout slot
        // feeds which parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEdit = ivEdit;
        this.ivSetting = ivSetting;
        this.ivTriangle = ivTriangle;
        this.tvEdit = tvEdit;
        this.tvSetting = tvSetting;
    }

    public final android.widget.ImageView ivEdit;
    public final android.widget.ImageView ivSetting;
    public final android.widget.ImageView ivTriangle;
    public final android.widget.TextView tvEdit;
    public final android.widget.TextView tvSetting;
}
