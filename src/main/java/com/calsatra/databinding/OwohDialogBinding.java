/*
 * Holds five views, a TextView, two Buttons and two ConstraintLayouts, as public final fields that
 * a subclass supplies once through the constructor; no layout variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OwohDialogBinding extends ViewDataBinding {

    protected OwohDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView content
        , androidx.constraintlayout.widget.ConstraintLayout icl
        , android.widget.Button negative
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.Button positive
    ) {
        // The views are stored as given; a null argument leaves the matching field null for good,
        // since the fields are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.icl = icl;
        this.negative = negative;
        this.rootLayout = rootLayout;
        this.positive = positive;
    }

    public final android.widget.TextView content;
    public final androidx.constraintlayout.widget.ConstraintLayout icl;
    public final android.widget.Button negative;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.Button positive;
}
