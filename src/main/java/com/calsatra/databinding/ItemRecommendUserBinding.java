/*
 * Base for a recommended-user row: it keeps final references to the row's seventeen views and a
 * bindable FollowersItem. A subclass constructor passes in views already found in the inflated
 * layout, and the subclass's setItem stores the item and schedules a rebind. getItem simply
 * returns the stored field, so it is null until an item is set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.model.FollowersItem;
import com.calsatra.view.CrescentMoonPhotoSetView;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class ItemRecommendUserBinding extends ViewDataBinding {
  @NonNull
  public final CrescentMoonPhotoSetView cpsvPhotoSet;

  @NonNull
  public final StateButton follow;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView ivIsVideo1;

  @NonNull
  public final ImageView ivIsVideo2;

  @NonNull
  public final ImageView ivIsVideo3;

  @NonNull
  public final ImageView ivPost1;

  @NonNull
  public final ImageView ivPost2;

  @NonNull
  public final ImageView ivPost3;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final ImageView photo1;

  @NonNull
  public final ImageView photo2;

  @NonNull
  public final ImageView photo3;

  @NonNull
  public final CrescentMoonPhotoSetView photoSetView;

  @NonNull
  public final TextView tvIsArticle1;

  @NonNull
  public final TextView tvIsArticle2;

  @NonNull
  public final TextView tvIsArticle3;

  @Bindable
  protected FollowersItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
   * passes 0.
   */
  protected ItemRecommendUserBinding(Object _bindingComponent, View _root, int _localFieldCount, CrescentMoonPhotoSetView cpsvPhotoSet, StateButton follow, ImageView head, ImageView ivIsVideo1, ImageView ivIsVideo2, ImageView ivIsVideo3, ImageView ivPost1, ImageView ivPost2, ImageView ivPost3, LinearLayout llPost, ImageView photo1, ImageView photo2, ImageView photo3, CrescentMoonPhotoSetView photoSetView, TextView tvIsArticle1, TextView tvIsArticle2, TextView tvIsArticle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpsvPhotoSet = cpsvPhotoSet;
    this.follow = follow;
    this.head = head;
    this.ivIsVideo1 = ivIsVideo1;
    this.ivIsVideo2 = ivIsVideo2;
    this.ivIsVideo3 = ivIsVideo3;
    this.ivPost1 = ivPost1;
    this.ivPost2 = ivPost2;
    this.ivPost3 = ivPost3;
    this.llPost = llPost;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photoSetView = photoSetView;
    this.tvIsArticle1 = tvIsArticle1;
    this.tvIsArticle2 = tvIsArticle2;
    this.tvIsArticle3 = tvIsArticle3;
  }

  /**
   * Implementations must store the item in mItem, because getItem reads that field and nothing
   * else.
   */
  public abstract void setItem(@Nullable FollowersItem item);

  @Nullable
  public FollowersItem getItem() {
    // Null until setItem has been called with a non-null item.
    return mItem;
  }
}
