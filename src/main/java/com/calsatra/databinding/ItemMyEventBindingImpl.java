/*
 * Keeps an event row in step with an Event. setEvent and invalidateAll record changes in
 * mDirtyFlags under the lock and schedule a rebind. executeBindings takes and clears the flags,
 * reads the cover image, address, start time and title from the event once, and writes them to the
 * image and three text views. A null event clears all four views.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.ui.event.Event;
import com.calsatra.util.ImageBindingAdapters;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds an Event to an event row: title, front image, time and address. eventState, fl and
 * hashTag are only found by id.
 */
public class ItemMyEventBindingImpl extends ItemMyEventBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids give the three unbound views slots 5 to 7, after the root in slot 0 and the
        // bound views in slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl, 5);
        sViewsWithIds.put(R.id.eventState, 6);
        sViewsWithIds.put(R.id.hashTag, 7);
    }
    private final LinearLayout mboundView0;

    public ItemMyEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root, four bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMyEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: eventTitle is slot 3,
        // eventImage slot 1, eventDate slot 4 and eventLocation slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (QMUIRadiusImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        // Removes the binding tags that mapBindings used to find the bound views and the root.
        this.eventTitle.setTag(null);
        this.eventImage.setTag(null);
        this.eventDate.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.eventLocation.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flags set by the field initializer, which runs before this body,
        // with the full-rebind bit 0x2.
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
        // Id 2 is the only variable accepted; other ids return false.
        if (2 == variableId) {
            setEvent((Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This is not an override, because the base class declares no setter, so callers need this
     * concrete type or setVariable(2, ...).
     */
    public void setEvent(Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told that property 2 changed, and then executeBindings is scheduled rather
        // than the views being written now.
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
            // Taking and zeroing the flags together means a setEvent during the view writes leaves
            // a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        String eventFFront = null;
        String eventXEventAddress = null;
        String eventCEventTime = null;
        Event event = mEvent;
        String eventHEventTitle = null;

        // The test passes for 0x1 (event set) or 0x2 (full rebind). For example, setEvent(null)
        // gives 0x1, so all four values stay null and the views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (event != null) {
                    // Which view gets which value: getStartTime fills eventDate, and getAddress
                    // fills eventLocation.
                    eventFFront = event.getCoverImg();
                    eventXEventAddress = event.getAddress();
                    eventCEventTime = event.getStartTime();
                    eventHEventTitle = event.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.eventTitle, eventHEventTitle);
            ImageBindingAdapters.loadImage(this.eventImage, eventFFront, null);
            TextViewBindingAdapter.setText(this.eventDate, eventCEventTime);
            TextViewBindingAdapter.setText(this.eventLocation, eventXEventAddress);
        }
    }
    // bit 0: event changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
