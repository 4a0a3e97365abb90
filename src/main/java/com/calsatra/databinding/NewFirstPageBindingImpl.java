/*
 * Binds the first-page layout by collecting the views under a frame root into an array, passing
 * them to the parent constructor, and nesting the binding of an included head layout. That head
 * binding is the one observed field, so a change it reports marks this binding dirty. Full
 * invalidation, the pending-state check, the lifecycle owner and each rebind pass are all
 * forwarded to it. This binding has no variables of its own to bind.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class NewFirstPageBindingImpl extends NewFirstPageBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Ten slots: index 0 is the root, 1 and 2 are tagged views, 3 and 5 to 9 come from the id
        // map below, and 4 receives the binding of the layout included inside the view at index 1.
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(1,
                new String[] {"new_first_page_head"},
                new int[] {4},
                new int[] {R.layout.new_first_page_head});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.searchBar, 3);
        viewIdMap.put(R.id.smartRef, 5);
        viewIdMap.put(R.id.cl, 6);
        viewIdMap.put(R.id.abl, 7);
        viewIdMap.put(R.id.viewPager, 8);
        viewIdMap.put(R.id.ind2, 9);
    }

    /**
     * Starts with every bit set so the binding counts as pending until invalidateAll narrows it;
     * bit 0x1 marks the head as changed and bit 0x2 a full invalidation.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public NewFirstPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the ten-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private NewFirstPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included head binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.calsatra.databinding.NewFirstPageHeadBinding) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tags used to find these views during mapping.
        this.rootLayout.setTag(null);
        this.scroll.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-invalidation bit remains.
                dirtyFlags = 0x2L;
        }
        // Invalidating the head here means a single call refreshes both bindings.
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the head counts as pending here, even when this binding's own flags are
        // zero.
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any id without storing anything, because this binding holds no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the head binding; any other local field id falls through to
                // false.
                return onHeadChanged((com.calsatra.databinding.NewFirstPageHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeadChanged(com.calsatra.databinding.NewFirstPageHeadBinding Head, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the head bit and returns true; any other id returns false, so
            // no rebind is requested for it.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Nothing of its own is bound; executeBindingsOn runs the head's pending bindings as part
        // of this pass.
        executeBindingsOn(head);
    }
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
