/*
 * Builds the four-image row binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor maps views into seven slots, hands them to the base class, then
 * calls invalidateAll so a rebind is scheduled. No view is filled from data: setPost only stores
 * the post, and executeBindings only clears the dirty flags, so the scheduled rebind leaves the
 * views as inflated.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.model.PostData;

public class ItemSubPostIv4BindingImpl extends ItemSubPostIv4Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six ids fill slots 1 to 6. Together with slot 0 they make the seven slots the
        // constructor asks mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_4, 1);
        sViewsWithIds.put(R.id.container_4_image_1, 2);
        sViewsWithIds.put(R.id.container_4_image_2, 3);
        sViewsWithIds.put(R.id.container_4_image_3, 4);
        sViewsWithIds.put(R.id.container_4_image_4, 5);
        sViewsWithIds.put(R.id.more_image, 6);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSubPostIv4BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSubPostIv4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[6]
            );
        // Clears the tag on the slot-0 view once mapping has read it. Views found by id keep
        // theirs.
        this.more.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so earlier bits are replaced. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
            // Id 2 is mPost. Any other id returns false, so a caller can tell the variable is not
            // declared here.
            if (2 == variableId) {
                setPost((PostData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the post: no dirty bit is set, no rebind is requested, and binding never reads
     * mPost.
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
            // Zeroing is the whole rebind here, and it makes hasPendingBindings report false
            // again.
            mDirtyFlags = 0;
        }
    }
}
