/*
 * Binds the event-content editing layout, which has no variables and no observed fields. The
 * constructor looks up seven views by id under a linear root and passes them to the parent.
 * Afterwards, the only state is a dirty bit, which executeBindings clears without touching any
 * view.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class NewOrEditEventContentBindingImpl extends NewOrEditEventContentBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Every non-root slot, 1 to 7, is filled through the id map below.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.barView, 1);
        viewIdMap.put(R.id.scrollView, 2);
        viewIdMap.put(R.id.etc, 3);
        viewIdMap.put(R.id.eventContent, 4);
        viewIdMap.put(R.id.insert_text, 5);
        viewIdMap.put(R.id.insert_pic, 6);
        viewIdMap.put(R.id.insert_video, 7);
    }

    /**
     * Uses the single bit 0x1; -1 leaves the binding pending until it is first cleared.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public NewOrEditEventContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private NewOrEditEventContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent arguments are taken by slot; for example, slot 3 is the EditTextCount and slot 2
        // the NestedScrollView, so renumbering the id map means reordering these casts.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            , (com.calsatra.view.EditTextCount) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[6]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[5]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any id and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the entire pass, since nothing is bound to these views.
            this.dirtyFlags = 0;
        }
    }
}
