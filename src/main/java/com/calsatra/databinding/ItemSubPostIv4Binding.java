/*
 * Declares the view handles for a row layout holding four image views and a more frame with a text
 * label, plus a bindable post. The Impl subclass assigns each final view field once in its
 * constructor. The Impl's setter stores mPost, and getPost reads it back, returning null until one
 * is set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.PostData;

public abstract class ItemSubPostIv4Binding extends ViewDataBinding {
    public final LinearLayout container4;
    public final ImageView  container4Image1;
    public final ImageView  container4Image2;
    public final ImageView  container4Image3;
    public final ImageView  container4Image4;
    public final FrameLayout more;
    public final TextView   moreImage;

    /**
     * Marked Bindable so the post is a data-binding property. Subclasses write it and this class
     * only reads it.
     */
    @Bindable
    protected PostData mPost;

    protected ItemSubPostIv4Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container4, ImageView container4Image1, ImageView container4Image2, ImageView container4Image3, ImageView container4Image4, FrameLayout more, TextView moreImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container4 = container4;
        this.container4Image1 = container4Image1;
        this.container4Image2 = container4Image2;
        this.container4Image3 = container4Image3;
        this.container4Image4 = container4Image4;
        this.more = more;
        this.moreImage = moreImage;
    }

  /**
   * Nullable because nothing here requires a post to have been set first.
   */
  @Nullable
  public com.calsatra.model.PostData getPost() {
    return mPost;
  }
}
