/*
 * Holds the views of the match-success dialog and its view model. The constructor stores nine view
 * references in public final fields: three text views, three image views, two QMUIRadiusImageView
 * avatars and one plain View. The tip view model lives in mTipVM; a subclass supplies setTipVM,
 * and getTipVM reads the field back, so it returns null until a value has been set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.CommonTipVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class LayoutMatchSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnToChat;

  @NonNull
  public final TextView btnToSayHello;

  @NonNull
  public final ImageView helloImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLikeMiddle;

  /**
   * These are typed as QMUIRadiusImageView rather than ImageView, so callers get the QMUI
   * library's rounded image widget directly for both avatars.
   */
  @NonNull
  public final QMUIRadiusImageView avatarLeft;

  @NonNull
  public final QMUIRadiusImageView avatarRight;

  @NonNull
  public final View middleLine;

  @NonNull
  public final TextView tvMatchedState;

  @Bindable
  protected CommonTipVM mTipVM;

  protected LayoutMatchSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnToChat, TextView btnToSayHello, ImageView helloImg, ImageView ivClose, ImageView ivLikeMiddle, QMUIRadiusImageView avatarLeft, QMUIRadiusImageView avatarRight, View middleLine, TextView tvMatchedState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToChat = btnToChat;
    this.btnToSayHello = btnToSayHello;
    this.helloImg = helloImg;
    this.ivClose = ivClose;
    this.ivLikeMiddle = ivLikeMiddle;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.middleLine = middleLine;
    this.tvMatchedState = tvMatchedState;
  }

  public abstract void setTipVM(@Nullable CommonTipVM tipVM);

  @Nullable
  public CommonTipVM getTipVM() {
    return mTipVM;
  }
}
