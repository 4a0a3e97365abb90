/*
 * Builds the binding from a LinearLayout root and fifteen id-mapped views, and accepts one
 * variable, a GroupRoomBo, under variable id 2. The constructor maps the tree into a sixteen-slot
 * array, passes slots 1 to 15 up in the superclass's parameter order, keeps slot 0 as the root and
 * marks everything dirty. setDetailInfo only stores the room. executeBindings clears the flags
 * without touching any view, so the room value is held for getDetailInfo and is not shown through
 * this binding.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class GroupDetailsBindingImpl extends GroupDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor picks each view by the slot number given here. A change to this table
        // needs the matching change in the cast list below.
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.topView, 2);
        sViewsWithIds.put(R.id.head, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.notice, 6);
        sViewsWithIds.put(R.id.check, 7);
        sViewsWithIds.put(R.id.member, 8);
        sViewsWithIds.put(R.id.member_list, 9);
        sViewsWithIds.put(R.id.expand, 10);
        sViewsWithIds.put(R.id.search_history, 11);
        sViewsWithIds.put(R.id.clean_history, 12);
        sViewsWithIds.put(R.id.room_top, 13);
        sViewsWithIds.put(R.id.forbid_voice, 14);
        sViewsWithIds.put(R.id.dissolve, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GroupDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the root in slot 0 plus the fifteen mapped slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical field order, not slot order. For example,
        // check is slot 7 and cleanHistory is slot 12.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[7]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[14]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[3]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[5]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[6]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[13]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit above the single variable flag (0x1L, detailInfo) and marks a
                // full rebind request.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 2 is routed to setDetailInfo. For example, setVariable(2, room) stores room and
        // returns true, while any other id, such as 5, is ignored and returns false.
        if (2 == variableId) {
            setDetailInfo((com.calsatra.owohim.business.room.GroupRoomBo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailInfo(@Nullable com.calsatra.owohim.business.room.GroupRoomBo DetailInfo) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, which
        // matches executeBindings having no expressions to apply.
        this.mDetailInfo = DetailInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Nothing in the layout reads detailInfo, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailInfo
    flag mapping end*/
}
