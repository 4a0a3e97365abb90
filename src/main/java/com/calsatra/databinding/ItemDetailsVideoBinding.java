/*
 * Base type for a video-details item. It exposes the item's buttons, text views, personal-info
 * container, and two included video-player bindings, and it holds a VideoDetailsAdapterVM as its
 * bindable vm. The constructor stores each view passed in by the subclass and calls
 * setContainedBinding on both included bindings, which marks them as contained in this binding.
 * The subclass implements setVm to store the view model and schedule a rebind.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.VideoDetailsAdapterVM;
import com.calsatra.view.IconButton2;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class ItemDetailsVideoBinding extends ViewDataBinding {
  @NonNull
  public final IconButton2 btnFocus;

  @NonNull
  public final View comment;

  @NonNull
  public final TextView description;

  @NonNull
  public final StateButton follow;

  @NonNull
  public final View fullscreen;

  @NonNull
  public final View like;

  @NonNull
  public final StateButton likeButton;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final View repeat;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCommentNum;

  @NonNull
  public final TextView tvLikeThrong;

  @NonNull
  public final TextView tvMore;

  /**
   * videoLayout and videoPlayerLayout are two separate bindings of the same included layout type.
   */
  @NonNull
  public final LayoutVideoPlayerBinding videoLayout;

  @NonNull
  public final LayoutVideoPlayerBinding videoPlayerLayout;

  /**
   * Set through the subclass's setVm; getVm returns whatever was stored, including null.
   */
  @Bindable
  protected VideoDetailsAdapterVM mVm;

  /**
   * Views arrive in this parameter order, not in binding-array order; for example description is
   * the third view argument but comes from slot 10 in the subclass.
   */
  protected ItemDetailsVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, IconButton2 btnFocus, View comment, TextView description, StateButton follow, View fullscreen, View like, StateButton likeButton, TextView likeCount, LinearLayout llPersonalInfo, View repeat, TextView tagText, TextView tvContent, TextView tvLikeCommentNum, TextView tvLikeThrong, TextView tvMore, LayoutVideoPlayerBinding videoLayout, LayoutVideoPlayerBinding videoPlayerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFocus = btnFocus;
    this.comment = comment;
    this.description = description;
    this.follow = follow;
    this.fullscreen = fullscreen;
    this.like = like;
    this.likeButton = likeButton;
    this.likeCount = likeCount;
    this.llPersonalInfo = llPersonalInfo;
    this.repeat = repeat;
    this.tagText = tagText;
    this.tvContent = tvContent;
    this.tvLikeCommentNum = tvLikeCommentNum;
    this.tvLikeThrong = tvLikeThrong;
    this.tvMore = tvMore;
    this.videoLayout = videoLayout;
    // Each included binding is linked right after its field is assigned, so the call receives the
    // stored instance.
    setContainedBinding(this.videoLayout);
    this.videoPlayerLayout = videoPlayerLayout;
    setContainedBinding(this.videoPlayerLayout);
  }

  public abstract void setVm(@Nullable VideoDetailsAdapterVM vm);

  @Nullable
  public VideoDetailsAdapterVM getVm() {
    return mVm;
  }
}
