package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutChatMatchSuccessTipBinding extends ViewDataBinding {
  @NonNull
  public final View confirmToChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMatchedPet;

  protected LayoutChatMatchSuccessTipBinding(Object _bindingComponent, View _root, int _localFieldCount, View confirmToChat, ImageView ivClose, ImageView ivMatchedPet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmToChat = confirmToChat;
    this.ivClose = ivClose;
    this.ivMatchedPet = ivMatchedPet;
  }
}
