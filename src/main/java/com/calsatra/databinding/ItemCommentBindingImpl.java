/*
 * Fills a comment item from a Comment: the avatar from the profile picture URL, the name, the
 * content, and two counts formatted by CountFormatter (likes and total comments). setCommentModel
 * stores the model, sets dirty bit 0x1, notifies property id 2 and requests a rebind.
 * executeBindings snapshots and clears the flags and writes the five bound views when bit 0x1 or
 * the invalidate-all bit 0x2 is set. The other views are only located and exposed.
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
import com.calsatra.model.Comment;
import com.calsatra.ui.post.subcomment.MyListView;
import com.calsatra.util.CountFormatter;
import com.calsatra.util.ImageBindingAdapters;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class ItemCommentBindingImpl extends ItemCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven views are found by id in slots 6 to 12. The root and the five bound views are
        // found by tag in slots 0 to 5.
        sViewsWithIds.put(R.id.date, 6);
        sViewsWithIds.put(R.id.like, 7);
        sViewsWithIds.put(R.id.comment, 8);
        sViewsWithIds.put(R.id.face, 9);
        sViewsWithIds.put(R.id.anchor, 10);
        sViewsWithIds.put(R.id.reply_list, 11);
        sViewsWithIds.put(R.id.more, 12);
    }
    private final LinearLayout rootLayout;

    public ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, one more than the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by slot; for example anchor is slot 10 and head is slot 1.
        super(bindingComponent, root, 0
            , (View) bindings[10]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (QMUILinkTextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[9]
            , (QMUIRadiusImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[2]
            , (MyListView) bindings[11]
            );
        // Only tag-found views have their tags cleared; id-found views such as like are left
        // untouched.
        this.dateText.setTag(null);
        this.content.setTag(null);
        this.head.setTag(null);
        this.likeNum.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all bit, so the first pass writes every bound view.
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
        // Id 2 is cast to Comment, so an object of another type throws ClassCastException. Any
        // other id returns false.
        if (2 == variableId) {
            setCommentModel((Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommentModel(Comment CommentModel) {
        this.mCommentModel = CommentModel;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a model set during a pass keeps its bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        Comment commentModel = mCommentModel;
        String commentModelProfilePic = null;
        String commentModelContent = null;
        String commentModelName = null;
        String commentModelLikeText = null;
        String commentModelTotalCommentText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Both counts default to zero, so a null model still yields formatted text for
                // them.
                int commentModelLike1 = 0;
                int commentModelTotalComment;
                if (commentModel != null) {
                    commentModelProfilePic = commentModel.getProfilePic();
                    commentModelLike1 = commentModel.getLike();
                    commentModelContent = commentModel.getContent();
                    commentModelTotalComment = commentModel.getTotalComment();
                    commentModelName = commentModel.getName();
                } else {
                    commentModelTotalComment = 0;
                }

                // Example: with a null model both counts are 0, and both count views show whatever
                // formatCount(0) returns. Name, content and avatar URL stay null.
                commentModelLikeText = CountFormatter.INSTANCE.formatCount(commentModelLike1);
                commentModelTotalCommentText = CountFormatter.INSTANCE.formatCount(commentModelTotalComment);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // dateText shows the formatted total comment count and name shows the name.
            TextViewBindingAdapter.setText(this.dateText, commentModelTotalCommentText);
            TextViewBindingAdapter.setText(this.content, commentModelContent);
            // The placeholder drawable passed to loadHeadImage is null.
            ImageBindingAdapters.loadHeadImage(this.head, commentModelProfilePic, (Drawable) null);
            TextViewBindingAdapter.setText(this.likeNum, commentModelLikeText);
            TextViewBindingAdapter.setText(this.name, commentModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
