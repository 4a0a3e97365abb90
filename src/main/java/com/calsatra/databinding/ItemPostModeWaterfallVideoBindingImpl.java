/*
 * Binds a FeedItem to the video variant of a waterfall post item. setPost stores the post, sets
 * dirty bit 0x1, notifies property 2 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and reads the PostData once. It then
 * writes the subtitle, the title's visibility and full content, the profile picture into
 * coverImage, the like count text and the visibility of the view named avatar. The container,
 * content image, mask video view and like icon are only found by id and are never written here.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.model.FeedItem;
import com.calsatra.model.PostData;
import com.calsatra.util.EmptyControlVideo;
import com.calsatra.util.ImageBindingAdapters;
import com.calsatra.view.ScaleImageView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemPostModeWaterfallVideoBindingImpl extends ItemPostModeWaterfallVideoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Id-only views take slots 6 to 9: container, contentImage, mask and like. Slots 1 to 5 are
     * the five views written in executeBindings, and slot 0 is the root, giving 10 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.container, 6);
        viewIdMap.put(R.id.contentImage, 7);
        viewIdMap.put(R.id.mask, 8);
        viewIdMap.put(R.id.like, 9);
    }
    private final QMUILinearLayout mboundView0;

    public ItemPostModeWaterfallVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private ItemPostModeWaterfallVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (TextView) bindings[2]
            , (ScaleImageView) bindings[7]
            , (QMUIRadiusImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (TextView) bindings[5]
            , (EmptyControlVideo) bindings[8]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.coverImage.setTag(null);
        this.avatar.setTag(null);
        this.subtitle.setTag(null);
        this.likeCount.setTag(null);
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
     * Marks bit 0x1 under the lock before asking for a rebind, so the coming pass takes the 0x3
     * branch and rewrites every bound view. A null post is accepted and blanks them.
     */
    public void setPost(FeedItem Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        boolean postPostMultipleMediaBoolean = false;
        boolean postPostHasContent = false;
        String postContent = null;
        String postPostDisplayName = null;
        String postPostImageUrl = null;
        String postPostLikeCountText = null;
        int postPostContentVisibility = 0;
        PostData postPost = null;
        int postPostMultipleMediaBooleanViewVISIBLEViewGONE = 0;

        // Reads and zeroes the flags atomically. A setPost that lands during the pass leaves a new
        // bit set, so hasPendingBindings stays true and the change is picked up by another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedItem post = this.mPost;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null post or null PostData leaves all values at their defaults. The title and
                // avatar views are then set GONE, the texts are set to null, and coverImage is
                // loaded with a null URL.
                if (post != null) {
                    postPost = post.getPost();
                }

                if (postPost != null) {
                    postPostMultipleMediaBoolean = postPost.hasMultipleMedia();
                    postContent = postPost.getContent();
                    postPostLikeCountText = postPost.getLikeCountText();
                    postPostDisplayName = postPost.getDisplayName();
                    postPostHasContent = postPost.hasContent();
                    postPostImageUrl = postPost.getDisplayProfilePic();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(postPostMultipleMediaBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(postPostHasContent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: hasMultipleMedia true and hasContent true makes both the avatar view
                // and the title VISIBLE, with the title showing getContent().
                postPostMultipleMediaBooleanViewVISIBLEViewGONE = ((postPostMultipleMediaBoolean) ? (View.VISIBLE) : (View.GONE));
                postPostContentVisibility = ((postPostHasContent) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs only if bit 0x1 or 0x2 was taken from mDirtyFlags; otherwise no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, postPostDisplayName);
            this.title.setVisibility(postPostContentVisibility);
            // Note the pairing: the profile picture goes into coverImage, not avatar, and avatar
            // only receives the multiple-media visibility.
            ImageBindingAdapters.loadHeadImage(this.coverImage, postPostImageUrl, (Drawable) null);
            TextViewBindingAdapter.setText(this.likeCount, postPostLikeCountText);
            this.avatar.setVisibility(postPostMultipleMediaBooleanViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.title, postContent);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
