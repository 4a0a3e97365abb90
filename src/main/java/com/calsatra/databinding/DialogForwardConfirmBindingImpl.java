/*
 * Binds the forward-confirm dialog layout to typed view references and has no data variables, so
 * its rebind cycle only clears a dirty flag. The public constructor walks the root view once
 * through mapBindings into an eight-slot array. The private constructor hands the slots to the
 * parent, clears the root's tag, stores the binding on the root and marks everything dirty. Apart
 * from its initializer, dirtyFlags is read and written only inside synchronized blocks on this
 * object.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class DialogForwardConfirmBindingImpl extends DialogForwardConfirmBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 gets no entry and is the
        // root, cast below to LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_to, 1);
        sViewsWithIds.put(R.id.head, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.forward_to_fd, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.send_btn, 7);
    }


    public DialogForwardConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 8 is the highest slot, 7 for send_btn, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogForwardConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, so slot 6 (cancel_btn) comes first and slot 0,
        // the root LinearLayout, comes fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value with 0x1
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            // There are no expressions to evaluate, so a rebind only marks the binding clean,
            // after which hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
