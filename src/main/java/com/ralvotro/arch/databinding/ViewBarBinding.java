package com.ralvotro.arch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the views of the bar layout as public final fields. The subclass hands them in after
 * mapping the ids to binding slots.
 */
abstract public class ViewBarBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftIcon1;
    @NonNull
    public final ImageView leftIcon2;
    @NonNull
    public final QMUIRadiusImageView leftIcon3;
    @NonNull
    public final TextView levelName;
    @NonNull
    public final FrameLayout paddingTopView;
    @NonNull
    public final ImageView rightIcon1;
    @NonNull
    public final ImageView rightIcon2;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout titleArea;
    @NonNull
    public final ConstraintLayout titleLayout;

    /**
     * Parameters follow the alphabetical order of field names, not the layout order. Each view
     * must arrive at its matching position. Three ImageViews and three TextViews share a type, so
     * a swapped argument still compiles.
     */
    protected ViewBarBinding(final Object bindingComponent,
                             final View root,
                             final int localFieldCount,
                             final View divider,
                             final ImageView leftIcon1,
                             final ImageView leftIcon2,
                             final QMUIRadiusImageView leftIcon3,
                             final TextView levelName,
                             final FrameLayout paddingTopView,
                             final ImageView rightIcon1,
                             final ImageView rightIcon2,
                             final TextView rightText,
                             final TextView title,
                             final LinearLayout titleArea,
                             final ConstraintLayout titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.leftIcon1 = leftIcon1;
        this.leftIcon2 = leftIcon2;
        this.leftIcon3 = leftIcon3;
        this.levelName = levelName;
        this.paddingTopView = paddingTopView;
        this.rightIcon1 = rightIcon1;
        this.rightIcon2 = rightIcon2;
        this.rightText = rightText;
        this.title = title;
        this.titleArea = titleArea;
        this.titleLayout = titleLayout;
    }

}
