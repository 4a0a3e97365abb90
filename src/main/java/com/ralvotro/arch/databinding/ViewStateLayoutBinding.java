package com.ralvotro.arch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Public view fields of the state layout, each assigned once in the constructor.
 */
abstract public class ViewStateLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final View space;
    @NonNull
    public final TextView text;

    /**
     * Parameters follow the alphabetical order of field names. Callers pass button, icon, layout,
     * space and text in that order.
     */
    protected ViewStateLayoutBinding(final Object bindingComponent,
                                     final View root,
                                     final int localFieldCount,
                                     final Button button,
                                     final ImageView icon,
                                     final LinearLayout layout,
                                     final View space,
                                     final TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.layout = layout;
        this.space = space;
        this.text = text;
    }

}
