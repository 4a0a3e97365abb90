/*
 * Concrete binding for a layout with a ConstraintLayout root. It accepts two variables, BR.bo and
 * BR.data, and stores them in the inherited title and subtitle fields. Construction maps the root,
 * attaches the binding with setRootTag and marks it dirty. The setters only assign fields, and
 * executeBindings only clears the dirty flag, so stored values reach no view through this class.
 */
package com.ralvotro.arch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.BR;

public class ItemPlaceholderBindingImpl extends ItemPlaceholderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Any nonzero value makes hasPendingBindings return true. It starts at -1, and invalidateAll
     * replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public ItemPlaceholderBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                      @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private ItemPlaceholderBindingImpl(final DataBindingComponent bindingComponent,
                                       final View root,
                                       final Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR ids are not compile-time constants, so no switch here
        if (BR.bo == variableId) {
            // The cast throws ClassCastException when a non-String value is passed for BR.bo. Null
            // passes the cast and sets title to null.
            setTitle((String) variable);
        } else {
            if (BR.data != variableId) {
                // Ids other than bo and data are refused with false, and nothing is stored.
                return false;
            }
            // Reached only for BR.data. The same String cast applies, so subtitle gets the value
            // or null.
            setSubtitle((String) variable);
        }
        return true;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
    }

}
