/*
 * Declares the circle edit binding: final fields for a BarView, a ClipView, a ConstraintLayout
 * container and a ScalableImageView, all assigned once by a subclass constructor, with no bindable
 * variables.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calsatra.camera.editimage.border.ClipView;
import com.calsatra.camera.editimage.border.ScalableImageView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FragmentEditCircleBinding extends ViewDataBinding {

    public final BarView barView;

    public final ClipView clipView;

    public final ConstraintLayout customImageContainer;

    public final ScalableImageView customZoomImageView;

    protected FragmentEditCircleBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, BarView barView, ClipView clipView, ConstraintLayout customImageContainer, ScalableImageView customZoomImageView) {
        // Fields are stored as passed, and the constructor does no checks, so a null view from the
        // subclass stays null.
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.clipView = clipView;
        this.customImageContainer = customImageContainer;
        this.customZoomImageView = customZoomImageView;
    }
}
