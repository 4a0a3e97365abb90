package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.owohim.business.chat.views.ChatEditText;

public abstract class MatchChatPanelBinding extends ViewDataBinding {
  @NonNull
  public final ChatEditText chatEt;

  @NonNull
  public final View layInput;

  @NonNull
  public final TextView layVoiceInput;

  protected MatchChatPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ChatEditText chatEt, View layInput, TextView layVoiceInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatEt = chatEt;
    this.layInput = layInput;
    this.layVoiceInput = layVoiceInput;
  }
}
