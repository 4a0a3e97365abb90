/*
 * Concrete binding for the web layout. It resolves six views by id into a seven-slot array and
 * passes them to the base class. There are no variables or bound expressions, so executeBindings
 * only clears the pending flag.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 come from these ids and slot 0 is the root LinearLayout. The constructor
        // below reorders them to match the base parameters; for example, slot 4 (imgEnd) is passed
        // before slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_bar, 1);
        sViewsWithIds.put(R.id.imgLeft, 2);
        sViewsWithIds.put(R.id.imgRight, 3);
        sViewsWithIds.put(R.id.imgEnd, 4);
        sViewsWithIds.put(R.id.imgShare, 5);
        sViewsWithIds.put(R.id.web_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageView) bindings[5]
            , (WebView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings stays true from here until executeBindings resets the flags
                // to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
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
}
