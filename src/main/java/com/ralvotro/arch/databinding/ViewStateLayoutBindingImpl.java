/*
 * Concrete binding for a layout whose root is a LinearLayout and which stores no variables. The
 * static table gives five ids slots 1 to 5, mapBindings builds the array from the view tree, and
 * the private constructor casts the slots into the parent's fields before marking the binding
 * dirty. executeBindings only clears that mark, so no view is changed here.
 */
package com.ralvotro.arch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.R;

public class ViewStateLayoutBindingImpl extends ViewStateLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    private final LinearLayout rootLayout;
    /**
     * The initial -1 has every bit set, so hasPendingBindings reports true until invalidateAll
     * sets exactly 0x1. executeBindings later sets it to 0.
     */
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, and these five ids take slots 1 to 5, hence size 6 in mapBindings.
        // The ids iv, tv and btn feed the fields iv, tv and btn.
        viewIdMap.put(R.id.space, 1);
        viewIdMap.put(R.id.layout, 2);
        viewIdMap.put(R.id.iv, 3);
        viewIdMap.put(R.id.tv, 4);
        viewIdMap.put(R.id.btn, 5);
    }

    public ViewStateLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                      @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ViewStateLayoutBindingImpl(final DataBindingComponent bindingComponent,
                                       final View root,
                                       final Object[] bindings) {
        // The casts follow the slots above: btn is 5, iv is 3, layout is 2, space is 1 and
        // tv is 4.
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (View) bindings[1],
                (TextView) bindings[4]);
        // Slot 0 holds the root from mapBindings and never a table id. A root of another type
        // fails this cast with ClassCastException.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the requested rebind starts from a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the lock is not held while the rebind is
        // scheduled.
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
        return true;
    }

}
