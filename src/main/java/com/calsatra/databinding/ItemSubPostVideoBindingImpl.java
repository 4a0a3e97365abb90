/*
 * Maps the video row's two views, the container at slot 0 and the player at slot 1, and hands them
 * to the base class. invalidateAll in the constructor schedules a rebind. executeBindings only
 * zeroes the dirty flags and setPost only stores the post, so the frame and player are never
 * configured from data here.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.model.PostData;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ItemSubPostVideoBindingImpl extends ItemSubPostVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.mask fills slot 1, which the constructor passes on as mask.
        sViewsWithIds.put(R.id.mask, 1);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSubPostVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSubPostVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (StandardGSYVideoPlayer) bindings[1]
            );
        // Clears the tag on the container only. The player, found through the id table, is left as
        // it is.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 2 is mPost. Other ids return false.
            if (2 == variableId) {
                setPost((PostData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the post only. No dirty bit or rebind follows, and binding never reads mPost.
     */
    public void setPost(PostData Post) {
        this.mPost = Post;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing is the whole rebind, and it makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
