/*
 * Holds the content detail layout's views as public final fields: four TextViews, two plain Views
 * named outer and outer2, and an ImageView named top. The protected constructor forwards the root
 * and local field count to ViewDataBinding, then assigns each view once. With several TextView
 * parameters in a row, argument order alone decides which field gets which view.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContentDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView hashTag;

  @NonNull
  public final TextView likeComment;

  @NonNull
  public final View outer;

  @NonNull
  public final View outer2;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView top;

  protected FragmentContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, TextView hashTag, TextView likeComment, View outer, View outer2, TextView time, ImageView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.hashTag = hashTag;
    this.likeComment = likeComment;
    this.outer = outer;
    this.outer2 = outer2;
    this.time = time;
    this.top = top;
  }
}
