/*
 * Wraps the inflated match filter layout in a binding that has no variables of its own. The
 * constructor sorts the layout's views into eight slots, passes the named ones to the base class
 * and keeps the two root-level LinearLayouts. The included bottom binding is the only observed
 * part, and invalidation, the lifecycle owner and each rebind pass are all forwarded to it. A
 * change it reports sets bit 0x1 here, invalidateAll sets bit 0x2, and executeBindings clears both
 * before running the include's pending bindings.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentMatchFilterBindingImpl extends FragmentMatchFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: slot 1, the inner LinearLayout, holds the match_filter_bottom
        // include, and that include's binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"match_filter_bottom"},
            new int[] {2},
            new int[] {com.calsatra.R.layout.match_filter_bottom});
        // Views found by resource id take slots 3 to 7, and the constructor casts each slot to the
        // type the base constructor expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calsatra.R.id.outer, 3);
        sViewsWithIds.put(com.calsatra.R.id.outer2, 4);
        sViewsWithIds.put(com.calsatra.R.id.top, 5);
        sViewsWithIds.put(com.calsatra.R.id.indicator, 6);
        sViewsWithIds.put(com.calsatra.R.id.fragment_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMatchFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns one Object per slot; the count of 8 must
        // reach the highest slot index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMatchFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case, id 0, in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.calsatra.databinding.MatchFilterBottomBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last, after every field is assigned, because invalidateAll calls bottomContainer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is absorbed into the unnamed
                // full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its own bindings rerun in the same pass.
        bottomContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (bottomContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomFilter((com.calsatra.databinding.MatchFilterBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomFilter(com.calsatra.databinding.MatchFilterBottomBinding BottomFilter, int fieldId) {
        // Only field id 0 dirties this binding; any other id returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This layout has no views of its own to set, so the pass only clears the flags and
            // then runs the include.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after the flags are cleared.
        executeBindingsOn(bottomContainer);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
