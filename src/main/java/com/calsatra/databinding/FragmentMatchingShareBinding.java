/*
 * Abstract binding for a share layout with eleven final view references: three ImageViews, a
 * bottom ConstraintLayout, a LinearLayout of items, and six TextViews. No @Bindable field exists,
 * so nothing is bound from a model and all behaviour lives in code that reads these fields.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMatchingShareBinding extends ViewDataBinding {
  /**
   * posterBlur and posterImage are both ImageViews passed first and second; swapping them still
   * compiles but puts each name on the other's view.
   */
  @NonNull
  public final ImageView posterBlur;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final ConstraintLayout shareBottomLayout;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout shareItemLayout;

  @NonNull
  public final TextView shareSaveToAlbum;

  @NonNull
  public final TextView shareWeChatApplet;

  @NonNull
  public final TextView shareWeChatMomentsPoster;

  @NonNull
  public final TextView shareWeChatPoster;

  @NonNull
  public final TextView tvToMoreTip;

  /**
   * The subclass supplies the views in this order; four of the six TextViews come consecutively,
   * so their position alone decides which field each fills.
   */
  protected FragmentMatchingShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView posterBlur, ImageView posterImage, ConstraintLayout shareBottomLayout, TextView shareCancel, ImageView shareIcon, LinearLayout shareItemLayout, TextView shareSaveToAlbum, TextView shareWeChatApplet, TextView shareWeChatMomentsPoster, TextView shareWeChatPoster, TextView tvToMoreTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterBlur = posterBlur;
    this.posterImage = posterImage;
    this.shareBottomLayout = shareBottomLayout;
    this.shareCancel = shareCancel;
    this.shareIcon = shareIcon;
    this.shareItemLayout = shareItemLayout;
    this.shareSaveToAlbum = shareSaveToAlbum;
    this.shareWeChatApplet = shareWeChatApplet;
    this.shareWeChatMomentsPoster = shareWeChatMomentsPoster;
    this.shareWeChatPoster = shareWeChatPoster;
    this.tvToMoreTip = tvToMoreTip;
  }
}
