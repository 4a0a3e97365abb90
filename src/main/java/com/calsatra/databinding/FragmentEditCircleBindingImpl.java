/*
 * Concrete binding for the circle edit layout. The constructor maps the root and four ids into
 * five slots, passes the bar, clip, container and image views up in superclass order, and keeps
 * the LinearLayout root. No variables or expressions exist, so mDirtyFlags is the only state:
 * invalidateAll sets its single full-refresh bit and schedules a pass, hasPendingBindings checks
 * it and executeBindings clears it.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentEditCircleBindingImpl extends FragmentEditCircleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Layout ids differ from field names: custom_image_container becomes customImageContainer and
        // custom_zoom_image_view becomes customZoomImageView.
        sViewsWithIds.put(R.id.barView, 1);
        sViewsWithIds.put(R.id.custom_image_container, 2);
        sViewsWithIds.put(R.id.custom_zoom_image_view, 3);
        sViewsWithIds.put(R.id.clip_view, 4);
    }
    private final android.widget.LinearLayout rootLayout;

    public FragmentEditCircleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at slot 0 plus the four ids mapped to slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEditCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so clipView from slot 4 comes before
        // customImageContainer from slot 2.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            , (com.calsatra.camera.editimage.border.ClipView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.calsatra.camera.editimage.border.ScalableImageView) bindings[3]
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
                // 0x1 is the only bit in the mapping, so it both marks a full refresh and makes
                // hasPendingBindings return true.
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
        // Ignores both arguments and returns true for any id.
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
