/*
 * Holds two TextViews and an ImageView as public final fields so callers set them directly. The
 * constructor stores them after passing the local field count to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView guideTitle;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView guideContent;
    protected FragmentBaseGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView guideTitle
        , android.widget.ImageView iconView
        , android.widget.TextView guideContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideTitle = guideTitle;
        this.iconView = iconView;
        this.guideContent = guideContent;
    }
}
