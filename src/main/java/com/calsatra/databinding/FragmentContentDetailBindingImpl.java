/*
 * Binds the content detail layout, which has no binding expressions or variables. The constructor
 * locates seven views by id and passes them to the superclass, and the only state is the bit set
 * mDirtyFlags. invalidateAll sets the single full-refresh bit and schedules a pass,
 * hasPendingBindings reports whether that bit is still set, and executeBindings simply clears it.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentContentDetailBindingImpl extends FragmentContentDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 7, and slot 0 is the root, which is why mapBindings is asked for
        // eight slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outer, 1);
        sViewsWithIds.put(R.id.outer2, 2);
        sViewsWithIds.put(R.id.top, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.hashTag, 5);
        sViewsWithIds.put(R.id.like_comment, 6);
        sViewsWithIds.put(R.id.time, 7);
    }
    private final android.widget.LinearLayout rootLayout;

    public FragmentContentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: content from slot 4 comes first,
        // and the two outer views from slots 1 and 2 come fourth and fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Both arguments are ignored and true is returned for every id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
