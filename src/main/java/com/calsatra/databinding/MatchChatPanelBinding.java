/*
 * Holds direct references to the chat input panel's views, so callers reach them as fields instead
 * of looking each one up by id. MatchChatPanelBindingImpl finds every view once while the layout
 * is inflated and hands them to the constructor. After that the final fields never change.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.owohim.business.chat.views.ChatEditText;

public abstract class MatchChatPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnInputMode;

  @NonNull
  public final ChatEditText chatEt;

  @NonNull
  public final ImageView face;

  @NonNull
  public final ImageView functionPanelBtn;

  @NonNull
  public final View layInput;

  @NonNull
  public final LinearLayout layTextInput;

  @NonNull
  public final TextView layVoiceInput;

  @NonNull
  public final ImageView send;

  /**
   * Passes the binding component, the root and the count of watched observable fields up to
   * ViewDataBinding, then stores each view. The argument order must match the casts in
   * MatchChatPanelBindingImpl, or a view lands in the wrong field.
   */
  protected MatchChatPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnInputMode, ChatEditText chatEt, ImageView face, ImageView functionPanelBtn, View layInput, LinearLayout layTextInput, TextView layVoiceInput, ImageView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInputMode = btnInputMode;
    this.chatEt = chatEt;
    this.face = face;
    this.functionPanelBtn = functionPanelBtn;
    this.layInput = layInput;
    this.layTextInput = layTextInput;
    this.layVoiceInput = layVoiceInput;
    this.send = send;
  }
}
