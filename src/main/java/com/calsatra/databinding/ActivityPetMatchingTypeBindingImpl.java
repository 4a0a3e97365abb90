/*
 * Binds the matching-type layout, which has no variables and observes no data. It maps fifteen ids
 * and the root into 16 slots and hands the views to the parent constructor as fields. Its first
 * pass only clears the single dirty bit.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivityPetMatchingTypeBindingImpl extends ActivityPetMatchingTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is found by id into slots 1 to 15. The root takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 1);
        sViewsWithIds.put(R.id.iv_tip, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.iv_step_one_gender, 4);
        sViewsWithIds.put(R.id.tv_step_one_gender, 5);
        sViewsWithIds.put(R.id.iv_gender_boy, 6);
        sViewsWithIds.put(R.id.iv_gender_girl, 7);
        sViewsWithIds.put(R.id.iv_step_two_gender, 8);
        sViewsWithIds.put(R.id.tv_step_two_gender, 9);
        sViewsWithIds.put(R.id.iv_type_dog, 10);
        sViewsWithIds.put(R.id.iv_type_cat, 11);
        sViewsWithIds.put(R.id.iv_type_other, 12);
        sViewsWithIds.put(R.id.btn_to_matching, 13);
        sViewsWithIds.put(R.id.gps_layout, 14);
        sViewsWithIds.put(R.id.open_gps, 15);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityPetMatchingTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the root plus the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPetMatchingTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent constructor's argument order, not in slot order, and
        // the count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so one empty pass is scheduled.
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
        // Returns true for every id and stores nothing.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
