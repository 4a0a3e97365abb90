/*
 * Abstract base binding that exposes twelve views of one layout as public final fields: four
 * ImageViews, a QMUIRadiusImageView, three TextViews, a FrameLayout, a LinearLayout, a
 * ConstraintLayout and a plain View. A subclass locates the views in the inflated tree and hands
 * them to the constructor, which stores each in its field. After that the references never change,
 * so callers can read them directly without null checks.
 */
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

abstract public class ViewBarBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftIv1;
    @NonNull
    public final ImageView leftIv2;
    @NonNull
    public final QMUIRadiusImageView leftIv3;
    @NonNull
    public final TextView levelName;
    @NonNull
    public final FrameLayout paddingTopView;
    @NonNull
    public final ImageView rightIv1;
    @NonNull
    public final ImageView rightIv2;
    @NonNull
    public final TextView rightTv;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout titleArea;
    @NonNull
    public final ConstraintLayout titleLl;

    /**
     * Parameters after localFieldCount follow the alphabetical order of the field names, not the
     * order of the layout, so a caller passes divider first and titleLl last. Several parameters
     * share a type, such as the four ImageView ones, so a swapped argument still compiles and
     * binds the wrong view.
     */
    protected ViewBarBinding(final Object bindingComponent,
                             final View root,
                             final int localFieldCount,
                             final View divider,
                             final ImageView leftIv1,
                             final ImageView leftIv2,
                             final QMUIRadiusImageView leftIv3,
                             final TextView levelName,
                             final FrameLayout paddingTopView,
                             final ImageView rightIv1,
                             final ImageView rightIv2,
                             final TextView rightTv,
                             final TextView title,
                             final LinearLayout titleArea,
                             final ConstraintLayout titleLl) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.leftIv1 = leftIv1;
        this.leftIv2 = leftIv2;
        this.leftIv3 = leftIv3;
        this.levelName = levelName;
        this.paddingTopView = paddingTopView;
        this.rightIv1 = rightIv1;
        this.rightIv2 = rightIv2;
        this.rightTv = rightTv;
        this.title = title;
        this.titleArea = titleArea;
        this.titleLl = titleLl;
    }

}
