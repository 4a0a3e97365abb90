/*
 * Abstract base binding that holds five views, a Button, an ImageView, a LinearLayout, a plain
 * View and a TextView, in public final fields. The constructor sets each field once from arguments
 * a subclass supplies.
 */
package com.ralvotro.arch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class ViewStateLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button btn;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final LinearLayout layout;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View space;
    @NonNull
    public final TextView tv;

    /**
     * Parameters follow the alphabetical order of field names. Callers pass btn, iv, layout,
     * space and tv in that order.
     */
    protected ViewStateLayoutBinding(final Object bindingComponent,
                                     final View root,
                                     final int localFieldCount,
                                     final Button btn,
                                     final ImageView iv,
                                     final LinearLayout layout,
                                     final View space,
                                     final TextView tv) {
        // The parent constructor runs first with localFieldCount. Each view is assigned after it,
        // and the final fields cannot change later.
        super(bindingComponent, root, localFieldCount);
        this.btn = btn;
        this.iv = iv;
        this.layout = layout;
        this.space = space;
        this.tv = tv;
    }

}
