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
 * ids: 1, 2, and 5 through 8. No blankSpace3 or blankSpace4 exists.
 */
abstract public class ViewRowLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Space blankSpace1;
    @NonNull
    public final Space blankSpace2;
    @NonNull
    public final Space blankSpace5;
    @NonNull
    public final Space blankSpace6;
    @NonNull
    public final Space blankSpace7;
    @NonNull
    public final Space blankSpace8;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView content;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftDrawable;
    @NonNull
    public final ImageView rightDrawable;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout typeNormal;

    /**
     * Parameters follow the order of field names, not the layout slots. There are six Space, two
     * LinearLayout, two ImageView and two TextView parameters, so a swapped argument still
     * compiles.
     */
    protected ViewRowLayoutBinding(final Object bindingComponent,
                                   final View root,
                                   final int localFieldCount,
                                   final Space blankSpace1,
                                   final Space blankSpace2,
                                   final Space blankSpace5,
                                   final Space blankSpace6,
                                   final Space blankSpace7,
                                   final Space blankSpace8,
                                   final LinearLayout container,
                                   final TextView content,
                                   final View divider,
                                   final ImageView leftDrawable,
                                   final ImageView rightDrawable,
                                   final TextView title,
                                   final LinearLayout typeNormal) {
        super(bindingComponent, root, localFieldCount);
        this.blankSpace1 = blankSpace1;
        this.blankSpace2 = blankSpace2;
        this.blankSpace5 = blankSpace5;
        this.blankSpace6 = blankSpace6;
        this.blankSpace7 = blankSpace7;
        this.blankSpace8 = blankSpace8;
        this.container = container;
        this.content = content;
        this.divider = divider;
        this.leftDrawable = leftDrawable;
        this.rightDrawable = rightDrawable;
        this.title = title;
        this.typeNormal = typeNormal;
    }

}
