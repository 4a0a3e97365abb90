/*
 * Fills a new-match chat item from a NewMatchData: the avatar gets the thumbnail URL of the
 * match's description image, and the name text gets the match name. setMatch stores the value,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the flags,
 * and pushes values to both views when bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.model.MatchingImage;
import com.calsatra.model.NewMatchData;
import com.calsatra.util.ImageBindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemChatNewMatchBindingImpl extends ItemChatNewMatchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so all three views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView nameText;

    public ItemChatNewMatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, avatar 1, name 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatNewMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            );
        this.avatarImage.setTag(null);
        // The root and the name view stay private because the base class does not expose them.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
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
            setMatch((NewMatchData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMatch(NewMatchData Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for the match.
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
            // Flags are copied and reset under the lock. A setMatch that arrives during a pass
            // therefore sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewMatchData match = mMatch;
        String matchImageThumbnail = null;
        MatchingImage descImage = null;
        String matchName = null;

        // Example: after setMatch alone the flags are 0x1; 0x1 & 0x3 is nonzero, so both views
        // update.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null match, or a match without a description image, leaves the URL and name
                // null. The avatar then gets a null URL and the name text is set to null.
                if (match != null) {
                    descImage = match.getDescImage();
                    matchName = match.getName();
                }

                if (descImage != null) {
                    matchImageThumbnail = descImage.getThumbnailURL();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadHeadImage(this.avatarImage, matchImageThumbnail, (Drawable) null);
            TextViewBindingAdapter.setText(this.nameText, matchName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
