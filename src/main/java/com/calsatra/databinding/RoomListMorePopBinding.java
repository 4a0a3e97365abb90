/*
 * Gives typed access to the two entries of the room list's more-options layout as plain View
 * fields set once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RoomListMorePopBinding extends ViewDataBinding {
  @NonNull
  public final View newGroupChat;

  @NonNull
  public final View newSingleChat;

  /**
   * Both entries are typed as View, so callers can attach listeners or change visibility without
   * assuming a widget class.
   */
  protected RoomListMorePopBinding(Object _bindingComponent, View _root, int _localFieldCount, View newGroupChat, View newSingleChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGroupChat = newGroupChat;
    this.newSingleChat = newSingleChat;
  }
}
