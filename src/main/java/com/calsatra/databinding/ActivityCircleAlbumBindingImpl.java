/*
 * Binds a layout whose root LinearLayout holds two containers, each wrapping an included
 * placeholder layout (an empty state and a fail state), plus a bar, a data area, a sum text and a
 * placeholder view. The public constructor has mapBindings collect the nine views into an array
 * using binding tags, the include table and the id table. The private constructor hands those
 * views to the parent and keeps the root and the two nested bindings. The layout has no variables
 * or observed fields, so a binding pass only clears the dirty flag and pushes pending work down to
 * the two nested bindings.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.calsatra.R;

public class ActivityCircleAlbumBindingImpl extends ActivityCircleAlbumBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root in 0, the two include hosts in 1 and 2, the nested bindings in 3
        // and 4, and the id-only views in 5 to 8.
        sIncludes = new IncludedLayouts(9);
        // The empty-state layout included inside the view in slot 1 becomes the binding stored in
        // slot 3; the fail-state layout below goes from the view in slot 2 into slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"placeholder_state_empty"},
            new int[] {3},
            new int[] {R.layout.placeholder_state_empty});
        sIncludes.setIncludes(2, 
            new String[] {"placeholder_state_fail"},
            new int[] {4},
            new int[] {R.layout.placeholder_state_fail});
        // Views that have an id but no binding tag are keyed by id to their slot, so mapBindings
        // can still place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 5);
        sViewsWithIds.put(R.id.data_layout, 6);
        sViewsWithIds.put(R.id.sum, 7);
        sViewsWithIds.put(R.id.placeholder_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.calsatra.databinding.PlaceholderStateEmptyBinding mboundView2;
    @Nullable
    private final com.calsatra.databinding.PlaceholderStateFailBinding mboundView3;

    public ActivityCircleAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCircleAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed-field slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.calsatra.owohim.business.base.list.PlaceholderView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings found these views by their binding tags; clearing the tags leaves them free
        // for other code.
        this.emptyView.setTag(null);
        this.failView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.calsatra.databinding.PlaceholderStateEmptyBinding) bindings[3];
        // Registering the nested binding makes this binding its parent, so the nested binding's
        // rebinds go through this one and run in executeBindingsOn below.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.calsatra.databinding.PlaceholderStateFailBinding) bindings[4];
        setContainedBinding(this.mboundView3);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag here and marks a full pass as pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested bindings are invalidated too, so they rebind in the same pass and
        // hasPendingBindings reports them until that pass runs.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending while this binding or either nested binding still has
        // dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to both nested bindings, so any LiveData they observe follows one
        // lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing of this binding's own to bind, so clearing the flags and running the
        // two nested bindings is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
