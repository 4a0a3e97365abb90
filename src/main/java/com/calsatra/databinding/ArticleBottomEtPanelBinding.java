/*
 * Abstract binding base for a bottom panel with like and comment icons, their count labels and a
 * content text. It declares no bindable variable, so it only exposes the five views that a
 * subclass supplies through the constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleBottomEtPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivComment;

  /**
   * The argument order fixes which view lands in which field, so a subclass must pass the views in
   * this same order.
   */
  protected ArticleBottomEtPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView like, TextView tvCommentNum, TextView tvLikeNum, TextView content, ImageView ivComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.like = like;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.content = content;
    this.ivComment = ivComment;
  }
}
