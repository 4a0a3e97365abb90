package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.model.Comment;
import com.calsatra.util.ImageBindingAdapters;
import com.calsatra.view.SpeakerSpeakView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemSubPostSignalCommentBindingImpl extends ItemSubPostSignalCommentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 (container and avatar) are not listed here. The constructor clears the
        // tags those two views were found by.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        // R.id.like fills slot 3, which the constructor passes on as like.
        sViewsWithIds.put(R.id.like, 3);
        sViewsWithIds.put(R.id.likeNum, 4);
    }
    // bit 0: mComment changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemSubPostSignalCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: container, avatar, content, like and likeNum.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSubPostSignalCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SpeakerSpeakView) bindings[2]
            , (QMUIRadiusImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // The avatar and root were located by tag. Their tags are cleared once the views are held.
        this.avatar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 forces every expression to run on the next pass, whatever setComment has
                // marked.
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
            // Id 2 is mComment. Other ids return false.
            if (2 == variableId) {
                setComment((Comment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the mComment first, then marks bit 0, so the rebind that requestRebind schedules reads
     * the new value.
     */
    public void setComment(Comment Comment) {
        this.mComment = Comment;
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
        // Copies and clears the flags under the lock. A setComment arriving mid-bind sets a fresh
        // bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment mComment = this.mComment;
        String commentProfilePic = null;
        Drawable placeholder = null;

        // Mask 0x3 covers both bits, so a new mComment (0x1) or a full rebind (0x2) reloads the
        // avatar.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null mComment the URL stays null and is still passed to the loader.
                if (mComment != null) {
                    // read mComment.profilePic
                    commentProfilePic = mComment.getProfilePic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder is always null here.
            ImageBindingAdapters.loadHeadImage(this.avatar, commentProfilePic, placeholder);
        }
    }
}
