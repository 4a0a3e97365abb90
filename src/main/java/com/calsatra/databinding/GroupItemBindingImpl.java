/*
 * Fills one list row from a RoomBo: avatar, name, last message, its time, and the unread count
 * with its visibility. setGroupItem stores the room, sets flag 0x1 and asks for a rebind;
 * invalidateAll sets 0x2. When the pass runs, executeBindings snapshots and clears the flags under
 * the lock and reads every value from the room once. It then writes all five views together
 * whenever either flag is set.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class GroupItemBindingImpl extends GroupItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id, in slot 6. Slots 1 to 5 are the expression-bound
        // views, which mapBindings reaches without an id entry here.
        sViewsWithIds.put(R.id.group_item_container, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public GroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root at 0, five bound views at 1 to 5 and the container at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is cleared once mapping is done, leaving the tag free for other
        // code.
        this.groupHead.setTag(null);
        this.groupName.setTag(null);
        this.message.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageTime.setTag(null);
        this.nullMessageTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L, one bit above the groupItem flag, makes the 0x3L test in executeBindings
                // rewrite the whole row.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to setGroupItem and returns true. Any other id returns false without storing
        // anything.
        if (1 == variableId) {
            setGroupItem((com.calsatra.owohim.business.room.RoomBo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupItem(@Nullable com.calsatra.owohim.business.room.RoomBo GroupItem) {
        this.mGroupItem = GroupItem;
        // The flag is set under the same lock executeBindings uses to read and clear it, so a
        // change is not lost between the snapshot and the reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the same id that setVariable maps to this field,
        // before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags in one locked step means a change arriving during the
        // pass sets a fresh bit and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every value in this pass comes from the same room even if
        // setGroupItem runs meanwhile.
        com.calsatra.owohim.business.room.RoomBo groupItem = mGroupItem;
        int msgCountVisibility = 0;
        java.lang.String groupItemGroupName = null;
        java.lang.String groupItemAvatar = null;
        boolean groupItemShowMsgCount = false;
        java.lang.String groupItemMessageTime = null;
        java.lang.String groupItemMessage = null;
        java.lang.String groupItemMsgCount = null;

        // 0x3L covers both the groupItem flag and the full-rebind flag. For example, after
        // setGroupItem the flags are 0x1; 0x1 & 0x3 = 1, so the values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null room every text stays null and the unread flag stays false, so the
                // count ends up INVISIBLE.
                if (groupItem != null) {
                    groupItemGroupName = groupItem.getName();
                    groupItemAvatar = groupItem.getHead();
                    groupItemShowMsgCount = groupItem.hasUnread();
                    groupItemMessageTime = groupItem.formatLastMsgTime();
                    groupItemMessage = groupItem.getLastMsg();
                    groupItemMsgCount = groupItem.getUnreadNumText();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8L records the shown-count branch and 0x4L the hidden one, in the local copy
                // only.
                if (groupItemShowMsgCount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // INVISIBLE rather than GONE keeps the count's space in the row. For example,
                // hasUnread() returning false gives INVISIBLE.
                msgCountVisibility = ((groupItemShowMsgCount) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable argument is null, so no placeholder is handed to the image loader.
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.groupHead, groupItemAvatar, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, groupItemGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, groupItemMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTime, groupItemMessageTime);
            // The unread-count text goes to nullMessageTip, and the next line makes that same
            // view's visibility follow hasUnread.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nullMessageTip, groupItemMsgCount);
            this.nullMessageTip.setVisibility(msgCountVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupItem
    flag mapping end*/
}
