/*
 * Declares the new-match chat item binding: a circular avatar view and a match value. Subclasses
 * must accept the match through setMatch, and getMatch returns it or null.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.NewMatchData;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemChatNewMatchBinding extends ViewDataBinding {
  public final CircleImageView avatarImage;

  @Bindable
  protected NewMatchData mMatch;

  protected ItemChatNewMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  /**
   * The implementation stores the match, marks it dirty and requests a rebind.
   */
  public abstract void setMatch(NewMatchData match);

  @Nullable
  public com.calsatra.model.NewMatchData getMatch() {
    return mMatch;
  }
}
