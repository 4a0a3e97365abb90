/*
 * Binds a post card with avatar, name, time and an included item_topic_sub_layout. setPost stores
 * the PostData and sets bit 0x2, an include change sets 0x1, and invalidateAll sets 0x4 and
 * invalidates the include. executeBindings reads the profile picture, name and created date only
 * when 0x2 or 0x4 is set, and pushes them into head, nameView and time. It then runs the include
 * on every pass. like is mapped by id but receives no value.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTopicSubPostBindingImpl extends ItemTopicSubPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 6 slots: the root, head at 1, time at 2, nameView at 3, the included
        // item_topic_sub_layout at 4 inside the root, and like at 5 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_topic_sub_layout"},
            new int[] {4},
            new int[] { com.calsatra.R.layout.item_topic_sub_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calsatra.R.id.like, 5);
    }
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUILinearLayout mboundView0;

    public ItemTopicSubPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 matches the slot count declared for sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTopicSubPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.calsatra.databinding.ItemTopicSubLayoutBinding) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on head, nameView, time and the root. like, found by id, keeps its tag.
        this.head.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means itemTopicSubLayout changed, 0x2 means post changed, 0x4 means full
                // rebind. The included binding is invalidated too.
                mDirtyFlags = 0x4L;
        }
        // The include starts fresh too, so its executeBindingsOn pass rebuilds fully.
        itemTopicSubLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include alone is enough to report true.
        if (itemTopicSubLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 selects post. Other ids return false without touching any state.
        if (2 == variableId) {
            setPost((com.calsatra.model.PostData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        itemTopicSubLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the include, is watched. Other ids return false.
                return onChangeSubLayout((com.calsatra.databinding.ItemTopicSubLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubLayout(com.calsatra.databinding.ItemTopicSubLayoutBinding SubLayout, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit is outside mask 0x6, so head, nameView and time keep their values and
                    // only the included work runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setPost(@Nullable com.calsatra.model.PostData Post) {
        this.mPost = Post;
        synchronized(this) {
            // OR keeps earlier bits, so flags of 0x6 after construction still run one combined
            // update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a setPost made during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postUserLikeCount = null;
        java.lang.String postAvatar = null;
        java.lang.String postCreateTime = null;
        // Read once, so all three getters see the same post.
        com.calsatra.model.PostData post = mPost;

        // Mask 0x6 covers setPost and invalidateAll but not the include's 0x1.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null post all values start null, but the empty-string concatenation below
                // turns the null name into the text "null". nameView then shows "null", while head
                // gets a null URL and time gets null.
                if (post != null) {
                    // read post.getProfilePic()
                    postAvatar = post.getProfilePic();
                    // read post.getName()
                    postUserLikeCount = post.getName();
                    // read post.getCreatedDate()
                    postCreateTime = post.getCreatedDate();
                }


                // read ("") + (post.getName())
                postUserLikeCount = ("") + (postUserLikeCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.head, postAvatar, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, postUserLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, postCreateTime);
        }
        // Runs after the parent's views on every pass, so include-only changes flagged as 0x1 are
        // applied here.
        executeBindingsOn(itemTopicSubLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
