/*
 * Declares the chat-row binding: three views reached by id, plus a bindable RoomBo that subclasses
 * set through setItem and callers read back with getItem.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.room.RoomBo;

public abstract class ItemMatchChatBinding extends ViewDataBinding {
    public final LinearLayout chatRoot;
    public final TextView deleteButton;
    public final TextView messageText;
    /**
     * Set by the subclass's setItem and null until then; getItem returns it unchanged.
     */
    @Bindable
    protected RoomBo mItem;

    protected ItemMatchChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout chatRoot
        , TextView deleteButton
        , TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatRoot = chatRoot;
        this.deleteButton = deleteButton;
        this.messageText = messageText;
    }
    public abstract void setItem(RoomBo Item);

  @Nullable
  public com.calsatra.owohim.business.room.RoomBo getItem() {
    return mItem;
  }
}
