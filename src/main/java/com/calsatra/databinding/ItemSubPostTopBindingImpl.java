/*
 * Fills a post header row from a PostData: the display name goes to nickname, the profile picture
 * URL to head, and the date distance to time. setPost stores the post, sets dirty bit 0 and
 * requests a rebind. The library then calls executeBindings, which snapshots and clears the flags
 * under the lock, reads the three getters once and pushes the values to the views. The more icon
 * is mapped by id but never set from data.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.model.PostData;
import com.calsatra.util.ImageBindingAdapters;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemSubPostTopBindingImpl extends ItemSubPostTopBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only more is found by id, into slot 4. Slots 0 to 3 are not in this table, and the
        // constructor clears the tags on exactly those four views.
        sViewsWithIds.put(R.id.more, 4);
    }
    // bit 0: mPost changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout at slot 0, held privately because the base class has no field for it.
     */
    private final LinearLayout mboundView0;

    public ItemSubPostTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: root, head, time, nickname and more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSubPostTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (QMUIRadiusImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        this.nickname.setTag(null);
        this.head.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled rebind can reach them
        // all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending bit 0 is dropped. The 0x3 mask in
                // executeBindings still fires on bit 1 alone, so this also fills the views before
                // any post is set.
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
            // Id 2 is mPost. Other ids report false.
            if (2 == variableId) {
                setPost((PostData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the mPost before marking bit 0, so the scheduled rebind reads the new mPost.
     */
    public void setPost(PostData Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 2, the same id setVariable accepts, so property listeners see the change under
        // that id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step. A setPost arriving during binding sets bit
        // 0 again and gets its own rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String postDateDistance = null;
        // Read into a local once, so all three views come from the same post even if setPost runs
        // meanwhile.
        PostData mPost = this.mPost;
        String postDisplayProfilePic = null;
        String postDisplayName = null;
        Drawable avatarPlaceholder = null;

        // Mask 0x3: a mPost change or a full rebind refreshes all three views together.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null mPost leaves every value null. The text views and head are still updated
                // with those nulls.
                if (mPost != null) {
                    // read mPost.dateDistance
                    postDateDistance = mPost.getDateDistance();
                    // read mPost.displayProfilePic
                    postDisplayProfilePic = mPost.getDisplayProfilePic();
                    // read mPost.displayName
                    postDisplayName = mPost.getDisplayName();
                }
        }
        // Same mask as the read step, so views are written only when values were just read. For
        // example, flags 0x1 after setPost give 0x1 & 0x3 = 1 and the views refresh. Flags 0 skip
        // both blocks, and the views keep their content.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nickname, postDisplayName);
            // The head placeholder is always null.
            ImageBindingAdapters.loadHeadImage(this.head, postDisplayProfilePic, avatarPlaceholder);
            TextViewBindingAdapter.setText(this.time, postDateDistance);
        }
    }
}
