/*
 * Builds the publish screen binding from an inflated view tree. Static tables tell mapBindings
 * which slot of a 20-entry array each view or included layout fills, and the private constructor
 * casts those slots into the parent's fields. One long of dirty bits, guarded by this object's
 * lock, records pending work. No values of its own are bound, so each pass only clears the bits
 * and forwards to the two included video bindings.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calsatra.BR;
import com.calsatra.R;

public class ActivityPublish2BindingImpl extends ActivityPublish2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 20 binding slots. The include entry says the view in slot 1 holds the
        // horizontal and vertical video layouts, which land in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"iv_video_horizontal", "iv_video_vertical"},
            new int[] {2, 3},
            new int[] {R.layout.iv_video_horizontal,
                R.layout.iv_video_vertical});
        // Views found by id get slots 4 to 19; slots 0 and 1 have no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.bar_view, 5);
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.publish, 7);
        sViewsWithIds.put(R.id.bottom_bg, 8);
        sViewsWithIds.put(R.id.publish_head, 9);
        sViewsWithIds.put(R.id.edit_text, 10);
        sViewsWithIds.put(R.id.pic_rv, 11);
        sViewsWithIds.put(R.id.tvLocation, 12);
        sViewsWithIds.put(R.id.addFriend, 13);
        sViewsWithIds.put(R.id.llPetContainer, 14);
        sViewsWithIds.put(R.id.btnL, 15);
        sViewsWithIds.put(R.id.visibleTv, 16);
        sViewsWithIds.put(R.id.rvPet, 17);
        sViewsWithIds.put(R.id.tvAddHashTag, 18);
        sViewsWithIds.put(R.id.flowLayout, 19);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPublish2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPublish2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange routes to the horizontal and
        // vertical video handlers. Each slot index below matches the tables above; for example,
        // slot 13 is the addFriend id.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.ralvotro.arch.ui.views.BarView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (com.calsatra.view.SelectionEditText) bindings[10]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (com.calsatra.databinding.IvVideoHorizontalBinding) bindings[2]
            , (com.calsatra.databinding.IvVideoVerticalBinding) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root layout and on the content layout, the two views
        // located without an id entry.
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags still holds the all-ones initializer, since field initializers
        // run before this body. invalidateAll narrows it to 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending child-change bits are replaced by the
                // single invalidateAll bit. The children are then invalidated too, so the whole
                // tree rebinds.
                mDirtyFlags = 0x4L;
        }
        videoHorizontal.invalidateAll();
        videoVertical.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock. A true result can therefore come from either
        // included binding even when this one has nothing pending.
        if (videoHorizontal.hasPendingBindings()) {
            return true;
        }
        if (videoVertical.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is held here; every id is reported as set, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        videoHorizontal.setLifecycleOwner(lifecycleOwner);
        videoVertical.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideoHorizontalChanged((com.calsatra.databinding.IvVideoHorizontalBinding) object, fieldId);
            case 1 :
                return onVideoVerticalChanged((com.calsatra.databinding.IvVideoVerticalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onVideoHorizontalChanged(com.calsatra.databinding.IvVideoHorizontalBinding VideoHorizontal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only a whole-object change (BR._all) marks the horizontal child dirty
                        // with 0x1. Any other field id returns false, so no rebind is requested.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVideoVerticalChanged(com.calsatra.databinding.IvVideoVerticalBinding VideoVertical, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the children run. A change raised during their pass therefore
            // sets a fresh bit and schedules another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(videoHorizontal);
        executeBindingsOn(videoVertical);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoHorizontal
        flag 1 (0x2L): videoVertical
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
