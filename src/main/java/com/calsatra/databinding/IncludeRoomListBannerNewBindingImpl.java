/*
 * Maps a banner layout into 13 slots and hands four banner images, four unread-marker views and
 * four button labels to the parent binding, keeping the root ConstraintLayout privately. No
 * variables are bound, so the dirty flag only records a pending full rebind. executeBindings
 * clears it and leaves every view as the layout or calling code set it.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class IncludeRoomListBannerNewBindingImpl extends IncludeRoomListBannerNewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All twelve child views are found by id in slots 1 to 12, with the root in slot 0, which is
     * why mapBindings is asked for 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_dynamic, 1);
        sViewsWithIds.put(R.id.dynamic_unread, 2);
        sViewsWithIds.put(R.id.banner_match, 3);
        sViewsWithIds.put(R.id.match_unread, 4);
        sViewsWithIds.put(R.id.banner_circle, 5);
        sViewsWithIds.put(R.id.circle_unread, 6);
        sViewsWithIds.put(R.id.banner_notification, 7);
        sViewsWithIds.put(R.id.notification_unread, 8);
        sViewsWithIds.put(R.id.fastBtn1Name, 9);
        sViewsWithIds.put(R.id.fastBtn2Name, 10);
        sViewsWithIds.put(R.id.fastBtn3Name, 11);
        sViewsWithIds.put(R.id.fastBtn4Name, 12);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncludeRoomListBannerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private IncludeRoomListBannerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order groups views by kind, so slots are passed out of order:
        // banner_circle's slot 5 comes first and notification_unread's slot 8 comes last. Keep
        // this list, the id table and the slot count in step when editing the layout.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[8]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here, since no child is found by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single invalidate-all bit; hasPendingBindings stays true until
            // executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
