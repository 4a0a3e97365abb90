/*
 * Exposes the head image and name label of a member row for callers to fill in directly; no
 * bindable variable is declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemMemberHeadBinding extends ViewDataBinding {
    public final QMUIRadiusImageView head;
    public final TextView name;

    protected ItemMemberHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRadiusImageView head
        , TextView name
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        this.name = name;
    }
}
