/*
 * Abstract binding for a layout with eight final view references, one ImageView, a
 * ConstraintLayout, a LinearLayout and five TextViews, which the constructor stores in the order a
 * subclass passes them.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMatchingSharePosterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final ConstraintLayout shareBottomLayout;

  @NonNull
  public final TextView shareFinish;

  @NonNull
  public final LinearLayout shareItemLayout;

  @NonNull
  public final TextView shareSaveToAlbum;

  @NonNull
  public final TextView shareWeChat;

  @NonNull
  public final TextView shareWeChatMoments;

  @NonNull
  public final TextView tvToMoreTip;

  /**
   * After the LinearLayout come three TextViews in a row, and shareFinish is a TextView too; their
   * position, not their type, decides which field each fills, so a reordered call would still
   * compile.
   */
  protected FragmentMatchingSharePosterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView posterImage, ConstraintLayout shareBottomLayout, TextView shareFinish, LinearLayout shareItemLayout, TextView shareSaveToAlbum, TextView shareWeChat, TextView shareWeChatMoments, TextView tvToMoreTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.shareBottomLayout = shareBottomLayout;
    this.shareFinish = shareFinish;
    this.shareItemLayout = shareItemLayout;
    this.shareSaveToAlbum = shareSaveToAlbum;
    this.shareWeChat = shareWeChat;
    this.shareWeChatMoments = shareWeChatMoments;
    this.tvToMoreTip = tvToMoreTip;
  }
}
