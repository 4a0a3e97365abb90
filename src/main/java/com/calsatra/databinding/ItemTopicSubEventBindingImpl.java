/*
 * Binds a sub-event card that holds an included item_topic_sub_layout. The constructor maps four
 * slots, with the include at slot 3 inside the root, and starts a full rebind that also
 * invalidates the include. setSubEvent marks bit 0x2, and a change reported by the include marks
 * 0x1. executeBindings writes the sub-event's title and description when bit 0x2 or 0x4 is set,
 * then runs the include's pending work last. hasPendingBindings and setLifecycleOwner consult or
 * forward to the include as well.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTopicSubEventBindingImpl extends ItemTopicSubEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, title 1, desc 2 and the include 3. Because no view needs an id,
        // sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 names the root as the view that contains the include.
        sIncludes.setIncludes(0, 
            new String[] {"item_topic_sub_layout"},
            new int[] {3},
            new int[] { com.calsatra.R.layout.item_topic_sub_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUILinearLayout mboundView0;

    public ItemTopicSubEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTopicSubEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1: slot 0 is the included itemTopicSubLayout, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.calsatra.databinding.ItemTopicSubLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on title, desc and the root. The include is a binding, not a view
        // field.
        this.title.setTag(null);
        this.desc.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means itemTopicSubLayout changed, 0x2 means subEvent changed, 0x4 means full
                // rebind. The included binding is invalidated too, and this binding then executes
                // it.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include here means its pass, later run through executeBindingsOn, also
        // starts from a full state.
        itemTopicSubLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work when only the include is dirty.
        if (itemTopicSubLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 selects subEvent. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setSubEvent((com.calsatra.ui.event.HashTagEventBo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings follow one lifecycle.
        itemTopicSubLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include. Any other id yields false, so no rebind is
                // scheduled.
                return onChangeSubLayout((com.calsatra.databinding.ItemTopicSubLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubLayout(com.calsatra.databinding.ItemTopicSubLayoutBinding SubLayout, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            // Setting 0x1 and returning true makes the base class schedule a rebind for the
            // include's change.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setSubEvent(@Nullable com.calsatra.ui.event.HashTagEventBo SubEvent) {
        this.mSubEvent = SubEvent;
        synchronized(this) {
            // OR keeps bits 0x1 and 0x4, so one pass covers every pending cause.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero under the lock, so changes during the pass set new bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsatra.ui.event.HashTagEventBo subEvent = mSubEvent;
        java.lang.String subEventTitle = null;
        java.lang.String subEventDescription = null;

        // Mask 0x6 excludes 0x1. For example, flags of 0x1 from an include change leave title and
        // desc untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null subEvent both texts stay null and are written to the views as null.
                if (subEvent != null) {
                    // read subEvent.getTitle()
                    subEventTitle = subEvent.getTitle();
                    // read subEvent.getDescription()
                    subEventDescription = subEvent.getDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, subEventDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subEventTitle);
        }
        // Runs on every pass whatever bits were set, so include changes are applied here after the
        // parent's own views.
        executeBindingsOn(itemTopicSubLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
