/*
 * Binds one Event to an ad item view. Construction maps six slots, passes five to the parent,
 * clears layout tags and triggers a full bind. setAdEvent, or setVariable with id 2, stores the
 * event, sets bit 0x1 and schedules a rebind. executeBindings then snapshots and clears the flags,
 * reads the cover image, title, city text and time range, and writes them to the image view and
 * three text views.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class ItemAdEventBindingImpl extends ItemAdEventBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only top (R.id.top, slot 5) is found by id. Slots 1 to 4 hold the expression views, which
     * are found from layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top, 5);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public ItemAdEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAdEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the parent takes tvAdSubtitle from slot 4 first
        // and top from slot 5 last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on the four expression views and the root, but not on top.
        this.tvAdSubtitle.setTag(null);
        this.tvAdTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivAdImage.setTag(null);
        this.tvAdAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so a full bind runs even with no event set.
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
        // Id 2 is the only variable accepted. Other ids return false, and a value that is not an
        // Event throws ClassCastException.
        if (2 == variableId) {
            setAdEvent((com.calsatra.ui.event.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Not declared on the parent, so code holding only the parent type sets the event through
     * setVariable(2, event). It stores the field, sets bit 0x1, notifies property 2 and schedules
     * a rebind.
     */
    public void setAdEvent(com.calsatra.ui.event.Event AdEvent) {
        this.mAdEvent = AdEvent;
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
        // Flags are copied and reset together under the lock, so an update during this pass sets a
        // new bit for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventFormattedTimeRange = null;
        com.calsatra.ui.event.Event adEvent = mAdEvent;
        java.lang.String eventCityText = null;
        java.lang.String eventTitle = null;
        java.lang.String eventCoverImg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When no event is set, the four strings stay null and still reach the views
                // below.
                if (adEvent != null) {
                    // read adEvent.coverImg
                    eventCoverImg = adEvent.getCoverImg();
                    // read adEvent.title
                    eventTitle = adEvent.getTitle();
                    // read adEvent.cityText
                    eventCityText = adEvent.getCityText();
                    // read adEvent.formattedTimeRange
                    eventFormattedTimeRange = adEvent.getFormattedTimeRange();
                }
        }
        // The time range goes to tvAdSubtitle and the city text to tvAdAction. For example, after
        // setAdEvent the flags are 0x1, and 0x1 & 0x3 is nonzero, so all four views are written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdSubtitle, eventFormattedTimeRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdTitle, eventTitle);
            com.calsatra.util.ImageBindingAdapters.loadImage(this.ivAdImage, eventCoverImg, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdAction, eventCityText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
