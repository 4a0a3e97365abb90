/*
 * Binds a RoomBo to a swipeable chat row: avatar, name, last message, distance, time, unread count
 * and two visibility toggles. setItem and invalidateAll mark mDirtyFlags under the lock and
 * request a rebind. executeBindings then takes and clears the flags, reads every value from the
 * item in one pass, turns the hasUnread and getBothLike booleans into View visibilities, and
 * writes all views together. chatRoot and deleteButton are only found by id and get no values
 * here.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.calsatra.R;
import com.calsatra.owohim.business.room.RoomBo;
import com.calsatra.util.ImageBindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemMatchChatBindingImpl extends ItemMatchChatBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The id-only views get fixed slots 8 and 9, after the seven tagged views in slots 0 to 6
        // and messageText in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_root, 8);
        sViewsWithIds.put(R.id.delete, 9);
    }
    /**
     * These bound views are not exposed by the base class and stay private here; slot 0 is the
     * SwipeMenuLayout root.
     */
    private final SwipeMenuLayout mboundView0;
    private final CircleImageView mboundView1;
    private final TextView mboundView2;
    private final ImageView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;

    public ItemMatchChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 to 7 for bound views, and 8 and 9 for chatRoot and deleteButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMatchChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Tags are cleared on every bound view, messageText included, once mapBindings has used
        // them to find the views.
        messageText.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flags with 0x2, because field initializers run
        // before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled; other ids return false and leave mItem unchanged.
        if (2 == variableId) {
            setItem((RoomBo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(RoomBo Item) {
        // The item is stored before the dirty bit is set, so the scheduled executeBindings reads
        // this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This never reports a change, because the local field count is 0 and no fields are
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset atomically, so an update racing with the view writes
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemLUnReadNum = null;
        String itemJLastMsg = null;
        String itemGHeadImg = null;
        boolean itemAIsHaveLikeMe = false;
        RoomBo item = mItem;
        String hEventMsg = null;
        int itemIsHaveLikeHerVISIBLEItemIsHaveLikeMeVISIBLE = 0;
        String itemDDistance = null;
        String itemBTime = null;
        boolean itemOIsHaveLikeHer = false;
        int itemIsHaveLikeHerINVISIBLEItemIsHaveLikeMeINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every string null and both booleans false, so both the unread
                // count and the icon in mboundView3 end up INVISIBLE.
                if (item != null) {
                    itemLUnReadNum = item.getUnreadNumText();
                    itemJLastMsg = item.getLastMsg();
                    itemGHeadImg = item.getHead();
                    itemAIsHaveLikeMe = item.hasUnread();
                    hEventMsg = item.getName();
                    itemDDistance = item.getDistanceText();
                    itemBTime = item.formatLastMsgTime();
                    itemOIsHaveLikeHer = item.getBothLike();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(itemAIsHaveLikeMe) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemOIsHaveLikeHer) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // Despite the local name, this value follows hasUnread and drives
                    // messageText's visibility.
                    itemIsHaveLikeHerVISIBLEItemIsHaveLikeMeVISIBLE = ((itemAIsHaveLikeMe) ? (View.VISIBLE) : (View.INVISIBLE));
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // other views in the row don't shift when getBothLike changes.
                    itemIsHaveLikeHerINVISIBLEItemIsHaveLikeMeINVISIBLE = ((itemOIsHaveLikeHer) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadHeadImage(this.mboundView1, itemGHeadImg, null);
            TextViewBindingAdapter.setText(this.mboundView2, hEventMsg);
            // mboundView3 is shown only while getBothLike is true.
            this.mboundView3.setVisibility(itemIsHaveLikeHerINVISIBLEItemIsHaveLikeMeINVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView4, itemJLastMsg);
            TextViewBindingAdapter.setText(this.mboundView5, itemDDistance);
            TextViewBindingAdapter.setText(this.mboundView6, itemBTime);
            // The unread text is written even when the view ends up INVISIBLE, so it is already
            // current when hasUnread turns true.
            TextViewBindingAdapter.setText(this.messageText, itemLUnReadNum);
            this.messageText.setVisibility(itemIsHaveLikeHerVISIBLEItemIsHaveLikeMeVISIBLE);
        }
    }
    // bit 0: item changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
