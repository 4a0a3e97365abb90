/*
 * Binds the chat list layout. It maps the view tree into eleven slots, passes the typed views to
 * its superclass and keeps the single included lock layout binding in step. Only that child is
 * observed, and its whole-object change sets bit 0x1, while invalidateAll sets bit 0x2 and
 * invalidates the child. executeBindings clears the flags and runs the child's pending bindings,
 * because this layout has no expressions of its own.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivityMatchChatListBindingImpl extends ActivityMatchChatListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 is the container of the include, 2 receives the
        // empty_lock_pet_chat binding, and 3 to 10 hold the id-only views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"empty_lock_pet_chat"},
            new int[] {2},
            new int[] {R.layout.empty_lock_pet_chat});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.pet_rv, 5);
        sViewsWithIds.put(R.id.all_empty, 6);
        sViewsWithIds.put(R.id.goto_match, 7);
        sViewsWithIds.put(R.id.new_match, 8);
        sViewsWithIds.put(R.id.chat_rv, 9);
        sViewsWithIds.put(R.id.view_dialog_bg, 10);
    }
    /**
     * Used only so the constructor can clear the tags of the root and the include's container.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivityMatchChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMatchChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, for the included binding. Arguments follow the superclass
        // order rather than slot order: for example, allEmpty comes from slot 6 and back from slot
        // 4.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.calsatra.databinding.EmptyLockPetChatBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Assigning 0x2 drops a pending 0x1, because the child is invalidated here anyway before the
     * rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        petLockLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while either own bit is set or the included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (petLockLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        petLockLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the only observed field; any other id returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLockPetChat(((com.calsatra.databinding.EmptyLockPetChatBinding) object), fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0, a change of the whole included binding.
     */
    private boolean onChangeEmptyLockPetChat(com.calsatra.databinding.EmptyLockPetChatBinding EmptyLockPetChat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the child runs, so a change raised during its pass is kept for the
     * next one.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(petLockLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): petLockLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
