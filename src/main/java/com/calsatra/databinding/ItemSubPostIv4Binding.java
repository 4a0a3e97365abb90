package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.PostData;

/**
 * Holds the views of a layout with four image slots and a "more" overlay. Each view is looked up
 * once at construction and then reached as a field.
 */
public abstract class ItemSubPostIv4Binding extends ViewDataBinding {
    public final LinearLayout container_4;
    public final ImageView  container_4_image_1;
    public final ImageView  container_4_image_2;
    public final ImageView  container_4_image_3;
    public final ImageView  container_4_image_4;
    /**
     * Filled from slot 0 of the binding array, so this is the layout root, not a child of it.
     */
    public final FrameLayout more;
    public final TextView   moreImage;

    /**
     * Bindable, so a change can be announced under this property's id.
     */
    @Bindable
    protected PostData post;

    protected ItemSubPostIv4Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container_4, ImageView container_4_image_1, ImageView container_4_image_2, ImageView container_4_image_3, ImageView container_4_image_4, FrameLayout more, TextView moreImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container_4 = container_4;
        this.container_4_image_1 = container_4_image_1;
        this.container_4_image_2 = container_4_image_2;
        this.container_4_image_3 = container_4_image_3;
        this.container_4_image_4 = container_4_image_4;
        this.more = more;
        this.moreImage = moreImage;
    }
}
