/*
 * Declares an abstract binding that exposes two ImageViews, avatar and userHead, and a TextView,
 * userName. They are final fields assigned once in the constructor, and no bindable variables are
 * declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPublishSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  protected ItemPublishSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ImageView userHead, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.userHead = userHead;
    this.userName = userName;
  }
}
