/*
 * Builds the event detail screen's binding by mapping the inflated view tree into an indexed array
 * and casting each slot into a typed field. It binds no variables of its own: a dirty-flag word
 * records work, and executeBindings clears it and only runs the nested eventDetails binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each act on this binding and then on
 * eventDetails, so the included layout stays in step with its parent.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentNewEventDetailBindingImpl extends FragmentNewEventDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set so a fresh binding reports pending work; bit 0x2 means full
     * invalidation and bit 0x1 a change reported by eventDetails.
     */
    private long mDirtyFlags = -1L;

    static {
        // Fourteen slots; the view in slot 1 (collapsingToolbar) holds the included event_details
        // layout, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"event_details"}, new int[]{2}, new int[]{R.layout.event_details});
        // Maps a view id to its slot; for example R.id.smartRef goes to slot 4, which the
        // constructor casts to refreshLayout, and R.id.abl to slot 6, appBar. Slots 0 and 1 are
        // not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barView, 3);
        sViewsWithIds.put(R.id.smartRef, 4);
        sViewsWithIds.put(R.id.cl, 5);
        sViewsWithIds.put(R.id.abl, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.rlEmpty, 8);
        sViewsWithIds.put(R.id.iv, 9);
        sViewsWithIds.put(R.id.btnLl1, 10);
        sViewsWithIds.put(R.id.btn11, 11);
        sViewsWithIds.put(R.id.s11, 12);
        sViewsWithIds.put(R.id.btn12, 13);
    }

    public FragmentNewEventDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentNewEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the one observed source, eventDetails, which onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (com.ralvotro.arch.ui.views.BarView) bindings[3]
                , (com.ralvotro.arch.ui.views.StateButton) bindings[11]
                , (com.ralvotro.arch.ui.views.StateButton) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (com.calsatra.databinding.EventDetailsBinding) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.Space) bindings[12]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        );
        // Slots 0 and 1 have no entry in sViewsWithIds; their tags are reset to null once the
        // array holds them.
        this.collapsingToolbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view; invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        eventDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in eventDetails counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (eventDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        eventDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
        return onChangeContainedLdEventDetails((EventDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainedLdEventDetails(EventDetailsBinding Object, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 so hasPendingBindings reports work; any other field id returns
                    // false with the flags unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing here reads the flags, so they are only reset before the nested binding runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(eventDetails);
    }
}
