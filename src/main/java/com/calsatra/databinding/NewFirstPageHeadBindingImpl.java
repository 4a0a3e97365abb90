/*
 * Binds the head section of the first page, which has no variables and no observed fields. Its
 * constructor gathers twenty-three views by id below a frame root and hands them to the parent.
 * After that, the only state kept is a dirty bit that marks a rebind as requested. Because nothing
 * is bound, executeBindings just clears that bit, which lets the enclosing first-page binding see
 * this one settle after its executeBindingsOn call.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class NewFirstPageHeadBindingImpl extends NewFirstPageHeadBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // No layouts are included here, so every slot other than the root is filled from the id
        // map.
        includedLayouts = null;
        // Ids map to array slots 1 to 23, and these numbers must match the indices read in the
        // private constructor; for example, R.id.banner goes to slot 1 and arrives as the Banner
        // argument.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.banner, 1);
        viewIdMap.put(R.id.ind, 2);
        viewIdMap.put(R.id.fastBtn1, 3);
        viewIdMap.put(R.id.fastBtn2, 4);
        viewIdMap.put(R.id.fastBtn3, 5);
        viewIdMap.put(R.id.fastBtn4, 6);
        viewIdMap.put(R.id.fastBtn1Name, 7);
        viewIdMap.put(R.id.fastBtn2Name, 8);
        viewIdMap.put(R.id.fastBtn3Name, 9);
        viewIdMap.put(R.id.fastBtn4Name, 10);
        viewIdMap.put(R.id.eventCover, 11);
        viewIdMap.put(R.id.pic, 12);
        viewIdMap.put(R.id.mask, 13);
        viewIdMap.put(R.id.iconBtn4, 14);
        viewIdMap.put(R.id.date, 15);
        viewIdMap.put(R.id.address, 16);
        viewIdMap.put(R.id.total, 17);
        viewIdMap.put(R.id.title, 18);
        viewIdMap.put(R.id.eventList, 19);
        viewIdMap.put(R.id.allGoods, 20);
        viewIdMap.put(R.id.goodsList, 21);
        viewIdMap.put(R.id.barrier, 22);
        viewIdMap.put(R.id.ind2, 23);
    }

    /**
     * Only bit 0x1 is used; starting at -1 keeps the binding pending until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public NewFirstPageHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one slot for the root plus the 23 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }

    private NewFirstPageHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is consistent with onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[20]
            , (com.youth.banner.Banner) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[14]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 holds the frame root; its tag is cleared after lookup, and setRootTag ties the
        // root view to this binding.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone bit; requestRebind then schedules executeBindings, which clears it
                // again.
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
            // Every id is accepted and ignored, since the binding has no variables to hold.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are bound, so clearing the flag is the whole rebind; after this,
            // hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }
}
