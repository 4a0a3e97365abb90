/*
 * Wires a layout whose root LinearLayout includes a comment-panel layout and holds two more views.
 * The nested panel binding is watched as local field 0. A change it reports sets flag 0x1 and
 * schedules a rebind; executeBindings then clears the flags and runs the panel's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach into the panel, so the
 * two bindings stay in step.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentVideoCommentBindingImpl extends FragmentVideoCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table covers 4 slots. Entry 0 says the root contains one included layout,
        // which is bound into slot 1 as a ViewCommentLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_comment_layout"},
            new int[] {1},
            new int[] {R.layout.view_comment_layout});
        // Slots 2 and 3 are plain views found by id. Slot 1 is taken by the include above and slot
        // 0 by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outer2, 2);
        sViewsWithIds.put(R.id.placeholder_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentVideoCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVideoCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field, the panel, which
        // onFieldChange matches as case 0.
        super(bindingComponent, root, 1
            , (com.calsatra.databinding.ViewCommentLayoutBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (com.calsatra.owohim.business.base.list.PlaceholderView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit above the only flag (0x1L, etPanel) and marks a full pass.
                // The nested binding is invalidated too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        etPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel counts as pending here too, even when this binding's own flags
        // are clear.
        if (etPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets observable data inside the panel follow the same lifecycle as
        // this binding.
        etPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the panel. Any other local field id falls through and reports no
                // change.
                return onCommentLayoutChanged((com.calsatra.databinding.ViewCommentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCommentLayoutChanged(com.calsatra.databinding.ViewCommentLayoutBinding CommentLayout, int fieldId) {
        // Only field id 0 sets flag 0x1 and returns true, which tells the base class a rebind is
        // needed. Other ids return false and leave the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the panel's own pending bindings in this same pass, after this binding's flags have
        // been cleared.
        executeBindingsOn(etPanel);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): etPanel
    flag mapping end*/
}
