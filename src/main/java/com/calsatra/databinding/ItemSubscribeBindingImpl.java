/*
 * Fills the row from a PostData: content goes to title, name to subtitle, the profile picture URL
 * to avatar and the post image's URL to badge. setPost stores the post, sets bit 0 and requests a
 * rebind. executeBindings later snapshots and clears the flags, reads the getters once and writes
 * all four views. groupItemContainer and lastMsgTime are mapped by id but never written from data.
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
import com.calsatra.model.Image;
import com.calsatra.model.PostData;
import com.calsatra.util.ImageBindingAdapters;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemSubscribeBindingImpl extends ItemSubscribeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views never bound from data are found by id, at slots 5 and 6. Slots 0 to 4
        // are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.group_item_container, 5);
        sViewsWithIds.put(R.id.last_msg_time, 6);
    }
    // bit 0: mPost changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    /**
     * The root at slot 0, typed as a QMUILinearLayout and held here because the base class has no
     * field for it.
     */
    private final QMUILinearLayout mboundView0;

    public ItemSubscribeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the four bound views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (QMUIRadiusImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.title.setTag(null);
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.mboundView0 = (QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first rebind finds every view. Its bit 1 makes
        // that rebind run even with no post.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. Bit 1 alone still passes the 0x3 mask in executeBindings.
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
            // Id 2 is mPost, the item id every row takes. Any other id returns false.
            if (2 == variableId) {
                setPost((PostData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPost(PostData Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reported under id 2, the same id setVariable accepts.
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
        synchronized(this) {
            // Copy and reset happen together under the lock, so a setPost during binding sets bit
            // 0 anew and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String postProfilePic = null;
        Image postImage = null;
        // A local copy, so all four views come from one post even if setPost runs mid-bind.
        PostData mPost = this.mPost;
        String postName = null;
        Drawable avatarPlaceholder = null;
        String postImageUrl = null;
        String postContent = null;
        Drawable badgePlaceholder = null;

        // Mask 0x3: a mPost change or a full rebind refreshes all four views.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null mPost leaves every value null, and the views are still updated with those
                // nulls.
                if (mPost != null) {
                    // read mPost.profilePic
                    postProfilePic = mPost.getProfilePic();
                    // read mPost.image
                    postImage = mPost.getImage();
                    // read mPost.name
                    postName = mPost.getName();
                    // read mPost.content
                    postContent = mPost.getContent();
                }

                // Checked apart from mPost, so a mPost with no image gives a null badge URL rather
                // than a crash.
                if (postImage != null) {
                    // read mPost.image.url
                    postImageUrl = postImage.getUrl();
                }
        }
        // Example: after setPost the flags are 0x1, and 0x1 & 0x3 = 1, so all four views are
        // written. If that post has an image, badge gets its URL; otherwise badge is given null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, postContent);
            ImageBindingAdapters.loadHeadImage(this.avatar, postProfilePic, avatarPlaceholder);
            // Both placeholders passed to the loaders are locals that stay null.
            ImageBindingAdapters.loadImage(this.badge, postImageUrl, badgePlaceholder);
            TextViewBindingAdapter.setText(this.subtitle, postName);
        }
    }
}
