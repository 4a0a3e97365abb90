/*
 * Binds a topic item in which only the image view depends on data. setTopic stores the HashTagBo,
 * sets bit 0x1 and schedules a rebind. executeBindings then reads the topic's cover image URL and
 * hands it to loadHeadImage. row and rv are mapped by id into slots 2 and 3 but receive no values
 * here. invalidateAll sets bit 0x2, so the first pass started by the constructor loads the image
 * even before a topic exists.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTopicBindingImpl extends ItemTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.calsatra.R.id.row, 2);
        sViewsWithIds.put(com.calsatra.R.id.rv, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, image at 1 by its binding tag, and row and rv at 2 and 3 by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Only image and the root have their tags cleared. row and rv, found by id, are left as
        // they are.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 selects the topic variable. A non-null value of another type fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setTopic((com.calsatra.ui.event.HashTagBo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTopic(@Nullable com.calsatra.ui.event.HashTagBo Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            // OR preserves invalidateAll's 0x2, so a topic set before the first pass still gets
            // one combined update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a concurrent setTopic schedule a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsatra.ui.event.HashTagBo topic = mTopic;
        java.lang.String topicImageUrl = null;

        // Mask 0x3 joins setTopic's 0x1 and invalidateAll's 0x2. For example, flags of 0x2 alone
        // after construction still reach loadHeadImage.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a topic the URL stays null, and loadHeadImage receives null.
                if (topic != null) {
                    // read topic.getCoverImage()
                    topicImageUrl = topic.getCoverImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.image, topicImageUrl, (android.graphics.drawable.Drawable) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
