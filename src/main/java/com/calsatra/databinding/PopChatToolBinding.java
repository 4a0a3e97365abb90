/*
 * Abstract binding type exposing five views: copyText as a TextView and delMsg, forwardMsg,
 * replyMsg and selectMsg as plain Views, all stored as passed.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopChatToolBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyText;

  @NonNull
  public final View delMsg;

  @NonNull
  public final View forwardMsg;

  @NonNull
  public final View replyMsg;

  @NonNull
  public final View selectMsg;

  /**
   * Arguments arrive in the same order as slots 1 to 5 of the subclass's id table.
   */
  protected PopChatToolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView copyText, View delMsg, View forwardMsg, View replyMsg, View selectMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyText = copyText;
    this.delMsg = delMsg;
    this.forwardMsg = forwardMsg;
    this.replyMsg = replyMsg;
    this.selectMsg = selectMsg;
  }
}
