/*
 * Declares the icon, root and text view references for a voice dialog item that has no data
 * variable. A subclass passes them through the protected constructor.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVoiceDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    /**
     * This RelativeLayout field is separate from the _root parameter that the constructor passes
     * to the base class.
     */
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.TextView text;

    /**
     * Parameter order is root, icon, text, which differs from the field declaration order.
     */
    protected ItemVoiceDialogBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.RelativeLayout root
        , android.widget.ImageView icon
        , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
        this.text = text;
    }
}
