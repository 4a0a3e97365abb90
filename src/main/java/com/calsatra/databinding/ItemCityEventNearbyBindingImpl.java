/*
 * Shows a nearby city event item from an Event: cover image, title, start time, people text and
 * city text, each pushed to one view. setEvent stores the event, sets dirty bit 0x1, notifies
 * property id 2 and requests a rebind. executeBindings snapshots and clears the flags. If bit 0x1
 * or the invalidate-all bit 0x2 is set, it reads the event and writes all five views in one pass.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.ui.event.Event;
import com.calsatra.util.ImageBindingAdapters;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.ralvotro.arch.ui.views.StateButton;

public class ItemCityEventNearbyBindingImpl extends ItemCityEventNearbyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iconBtn4 is found by id, in slot 6; the other views are found by tag in slots 0 to
        // 5.
        sViewsWithIds.put(R.id.iconBtn4, 6);
    }
    private final QMUIRelativeLayout mboundView0;

    public ItemCityEventNearbyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCityEventNearbyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: imageView 1, addressText 2, textView3 3, stateButton 4, actionText 5. iconBtn4 is
        // never written during binding.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (StateButton) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.actionText.setTag(null);
        this.addressText.setTag(null);
        this.mboundView0 = (QMUIRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.stateButton.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass writes every bound view.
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
            setEvent((Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(Event Event) {
        this.mEvent = Event;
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
            mDirtyFlags = 0;
        }
        String eventTitle = null;
        String eventFormattedStartDateTime = null;
        String eventPeopleText = null;
        String eventCoverImg = null;
        String eventCityText = null;
        Event event = mEvent;

        // A null event leaves every value null: all four texts are cleared and loadImage receives
        // a null URL.
        if ((dirtyFlags & 0x3L) != 0 && event != null) {
            eventCoverImg = event.getCoverImg();
            eventTitle = event.getTitle();
            eventFormattedStartDateTime = event.getFormattedStartDateTime();
            eventPeopleText = event.getPeopleText();
            eventCityText = event.getCityText();
        }
        // Example: invalidateAll gives 0x2 and setEvent adds 0x1; 0x3 & 0x3 is nonzero, so all
        // five views refresh once.
        if ((dirtyFlags & 0x3L) != 0) {
            // actionText gets the city text, addressText the formatted start time, stateButton the
            // title and textView3 the people text.
            TextViewBindingAdapter.setText(this.actionText, eventCityText);
            TextViewBindingAdapter.setText(this.addressText, eventFormattedStartDateTime);
            ImageBindingAdapters.loadImage(this.imageView, eventCoverImg, (Drawable) null);
            TextViewBindingAdapter.setText(this.stateButton, eventTitle);
            TextViewBindingAdapter.setText(this.textView3, eventPeopleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
