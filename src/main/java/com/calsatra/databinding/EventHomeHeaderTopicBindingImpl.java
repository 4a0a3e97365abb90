/*
 * Binds an Event's title and cover image into the EventHomeHeaderTopicBinding views. mapBindings
 * fills a 5-slot array: slots 0 to 2 are the root, the cover image and a name text, which are
 * untagged here, and slots 3 and 4 come from sViewsWithIds. setEvent sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears both bits under the lock, reads the
 * Event once and writes both views.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.ui.event.Event;
import com.calsatra.view.CrescentMoonPhotoSetView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class EventHomeHeaderTopicBindingImpl extends EventHomeHeaderTopicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only cmps and num are looked up by id; they take slots 3 and 4 above the three low
        // slots.
        sViewsWithIds.put(R.id.cmps, 3);
        sViewsWithIds.put(R.id.num, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;

    public EventHomeHeaderTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers slots 0 to 4, the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EventHomeHeaderTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes cmps, num and coverImage in that order, so slots 3, 4 and 1 are passed
        // rather than ascending indexes.
        super(bindingComponent, root, 0
            , (CrescentMoonPhotoSetView) bindings[3]
            , (TextView) bindings[4]
            , (QMUIRadiusImageView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        // coverImage receives bound data, so its lookup tag is cleared along with the root and
        // nameText.
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 still matches mask 0x3, so the first pass writes both views
                // even before any Event is set.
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
        // Id 2 is the only variable; other ids return false. The cast throws ClassCastException
        // for a non-Event value.
        if (2 == variableId) {
            setEvent((Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The parameter X is stored as mEvent. Bit 0x1 is then set under the lock, property 2 is
     * notified and a rebind is requested.
     */
    public void setEvent(@Nullable Event X) {
        this.mEvent = X;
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
            // Copies and clears the flags atomically, so a setEvent arriving mid-pass sets a new
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both getters use the same Event.
        com.calsatra.ui.event.Event x = mEvent;
        java.lang.String xCoverImg = null;
        java.lang.String xTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null Event leaves both coverImg and title null, and those nulls are still passed
            // on to the views.
            if (x != null) {
                // read x.coverImg
                xCoverImg = x.getCoverImg();
                // read x.title
                xTitle = x.getTitle();
            }
        }
        // Both views are always written together when either flag is present.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, xTitle);
            // The cover URL string goes to ImageBindingAdapters.loadImage. The null third argument
            // is typed as Drawable to match that parameter.
            com.calsatra.util.ImageBindingAdapters.loadImage(this.coverImage, xCoverImg, (Drawable) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): x
        flag 1 (0x2L): null
    flag mapping end*/
}
