/*
 * Abstract binding type that publishes seven views as public final fields: an EllipsisView, a
 * TagFlowLayout, plain View handles for like, comment and share, and the whoLike and whoLikeTips
 * TextViews. The subclass constructor sets each one once from the mapped view array, and no
 * variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.EllipsisView;

public abstract class ItemSubPostContentBinding extends ViewDataBinding {
  @NonNull
  public final EllipsisView contentEllipsis;

  @NonNull
  public final TagFlowLayout flowLayout;

  /**
   * Typed only as View, so callers must cast it to reach a more specific widget API.
   */
  @NonNull
  public final View like;

  @NonNull
  public final TextView whoLike;

  @NonNull
  public final View comment;

  @NonNull
  public final View share;

  @NonNull
  public final TextView whoLikeTips;

  protected ItemSubPostContentBinding(Object _bindingComponent, View _root, int _localFieldCount, EllipsisView contentEllipsis, TagFlowLayout flowLayout, View like, TextView whoLike, View comment, View share, TextView whoLikeTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEllipsis = contentEllipsis;
    this.flowLayout = flowLayout;
    this.like = like;
    this.whoLike = whoLike;
    this.comment = comment;
    this.share = share;
    this.whoLikeTips = whoLikeTips;
  }
}
