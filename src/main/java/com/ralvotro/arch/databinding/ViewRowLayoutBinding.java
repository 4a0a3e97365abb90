/*
 * A subclass finds thirteen views and passes them to the constructor, which stores each in a final
 * field: six Space views, two LinearLayouts, two TextViews, two ImageViews and a plain View.
 * getIvRight returns the very object held in rightDrawableIv, so both names reach one view and
 * neither can be reassigned.
 */
package com.ralvotro.arch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the row layout as public final fields. The blank spaces keep the numbers from their
 * ids: 1, 2, and 5 through 8. No blank3 or blank4 exists.
 */
abstract public class ViewRowLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Space blank1;
    @NonNull
    public final Space blank2;
    @NonNull
    public final Space blank5;
    @NonNull
    public final Space blank6;
    @NonNull
    public final Space blank7;
    @NonNull
    public final Space blank8;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView content;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftDrawableIv;
    @NonNull
    public final ImageView rightDrawableIv;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout typeNormal;

    /**
     * Parameters follow the alphabetical order of the field names, with the six Space views first
     * in number order and typeNormal last. Six parameters share the Space type, and pairs share
     * LinearLayout, TextView and ImageView, so an argument in the wrong place still compiles and
     * binds the wrong view.
     */
    protected ViewRowLayoutBinding(final Object bindingComponent,
                                   final View root,
                                   final int localFieldCount,
                                   final Space blank1,
                                   final Space blank2,
                                   final Space blank5,
                                   final Space blank6,
                                   final Space blank7,
                                   final Space blank8,
                                   final LinearLayout container,
                                   final TextView content,
                                   final View divider,
                                   final ImageView leftDrawableIv,
                                   final ImageView rightDrawableIv,
                                   final TextView title,
                                   final LinearLayout typeNormal) {
        // Hands localFieldCount to ViewDataBinding before any field is set.
        // ViewRowLayoutBindingImpl passes 0 here.
        super(bindingComponent, root, localFieldCount);
        this.blank1 = blank1;
        this.blank2 = blank2;
        this.blank5 = blank5;
        this.blank6 = blank6;
        this.blank7 = blank7;
        this.blank8 = blank8;
        this.container = container;
        this.content = content;
        this.divider = divider;
        this.leftDrawableIv = leftDrawableIv;
        this.rightDrawableIv = rightDrawableIv;
        this.title = title;
        this.typeNormal = typeNormal;
    }


    /** The right-hand arrow under the name the legacy settings page reads it by. */
    public ImageView getIvRight() {
        return rightDrawableIv;
    }
}
