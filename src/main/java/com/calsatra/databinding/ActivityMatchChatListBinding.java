/*
 * Holds public references to the chat list screen's views and to one included layout binding. A
 * subclass constructor fills them once, and none is reassigned because every field is final.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMatchChatListBinding extends ViewDataBinding {
  public final LinearLayout allEmpty;

  public final ImageView back;

  public final LinearLayout barView;

  public final RecyclerView chatRv;

  public final TextView gotoMatch;

  public final RecyclerView newMatch;

  public final EmptyLockPetChatBinding petLockLayout;

  public final RecyclerView petRv;

  public final View viewDialogBg;

  protected ActivityMatchChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allEmpty, ImageView back, LinearLayout barView, RecyclerView chatRv,
      TextView gotoMatch, RecyclerView newMatch, EmptyLockPetChatBinding petLockLayout,
      RecyclerView petRv, View viewDialogBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allEmpty = allEmpty;
    this.back = back;
    this.barView = barView;
    this.chatRv = chatRv;
    this.gotoMatch = gotoMatch;
    this.newMatch = newMatch;
    this.petLockLayout = petLockLayout;
    // Registers the included binding as a child of this one, so that its rebind requests are
    // routed through this binding.
    setContainedBinding(this.petLockLayout);
    this.petRv = petRv;
    this.viewDialogBg = viewDialogBg;
  }
}
