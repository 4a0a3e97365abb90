/*
 * Holds the views of the chat match-success tip and its view model. The constructor fixes three
 * view references as public final fields. The tip view model sits in mTipVM, which a subclass
 * fills through setTipVM and callers read back through getTipVM.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.CommonTipVM;

public abstract class LayoutChatMatchSuccessTipBinding extends ViewDataBinding {
  @NonNull
  public final View confirmToChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMatchedPet;

  /**
   * Null until a subclass's setTipVM stores a value, and getTipVM returns it as is without any
   * check.
   */
  @Bindable
  protected CommonTipVM mTipVM;

  protected LayoutChatMatchSuccessTipBinding(Object _bindingComponent, View _root, int _localFieldCount, View confirmToChat, ImageView ivClose, ImageView ivMatchedPet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmToChat = confirmToChat;
    this.ivClose = ivClose;
    this.ivMatchedPet = ivMatchedPet;
  }

  public abstract void setTipVM(@Nullable CommonTipVM tipVM);

  @Nullable
  public CommonTipVM getTipVM() {
    return mTipVM;
  }
}
