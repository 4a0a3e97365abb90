/*
 * Abstract binding exposing a head image and three text views: name, last message and last message
 * time.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView lastMsg;

  @NonNull
  public final TextView lastMsgTime;

  @NonNull
  public final TextView name;

  protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView head, TextView lastMsg, TextView lastMsgTime, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.lastMsg = lastMsg;
    this.lastMsgTime = lastMsgTime;
    this.name = name;
  }
}
