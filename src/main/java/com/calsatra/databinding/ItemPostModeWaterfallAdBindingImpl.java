/*
 * Binds the ad variant of a waterfall post item. mapBindings puts the root QMUILinearLayout in
 * slot 0 and the container and contentImage views in slots 1 and 2, and the constructor passes
 * those two views to the base binding. A post can be handed in through setVariable or setPost, but
 * executeBindings writes to no view. It only clears the dirty flags, so hasPendingBindings becomes
 * false after a binding pass.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.model.FeedItem;
import com.calsatra.view.ScaleImageView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ItemPostModeWaterfallAdBindingImpl extends ItemPostModeWaterfallAdBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slot indices in the bindings array. Slot 0 is kept for the root, so the
     * array passed to mapBindings has 3 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.contentImage, 2);
    }
    private final QMUILinearLayout mboundView0;

    public ItemPostModeWaterfallAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ItemPostModeWaterfallAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ScaleImageView) bindings[2]
            );
        this.mboundView0 = (QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Any non-zero value keeps hasPendingBindings
                // true until executeBindings zeroes it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setPost((FeedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, and executeBindings
     * reads nothing from it.
     */
    public void setPost(FeedItem Post) {
        this.mPost = Post;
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
