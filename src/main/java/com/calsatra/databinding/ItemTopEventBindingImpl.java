/*
 * Fills an event card. The constructor maps seven slots, casts them into the base view fields and
 * marks a full rebind. setEvent stores the event, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings copies and clears the flags under the lock. When bit 0x1 or 0x2 is set, it reads
 * description, subtitle, icon URL and title from the event and pushes them into descView,
 * subtitleView, iconView and titleView. top and btn only get references, and no value is written
 * to them.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTopEventBindingImpl extends ItemTopEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 go to iconView, titleView, subtitleView and descView, per the constructor
        // casts. Only top and btn are looked up by id here.
        sViewsWithIds.put(com.calsatra.R.id.top, 5);
        sViewsWithIds.put(com.calsatra.R.id.btn, 6);
    }
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUILinearLayout mboundView0;

    public ItemTopEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six views, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTopEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on the four data-driven views and the root, while top and btn keep
        // theirs.
        this.descView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, distinct from setEvent's 0x1. Both fall inside mask
                // 0x3, so either one triggers the full view update.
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
        // 2 is the event variable's id, the same id setEvent passes to notifyPropertyChanged. Any
        // other id is refused with false.
        if (2 == variableId) {
            setEvent((com.calsatra.ui.event.Event) variable);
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

    public void setEvent(@Nullable com.calsatra.ui.event.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so flags of 0x3 still run one full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setEvent arriving during the pass sets a
            // fresh bit and schedules another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventDescription = null;
        // Reading the field once gives all four getters the same object, even if setEvent replaces
        // it meanwhile.
        com.calsatra.ui.event.Event event = mEvent;
        java.lang.String eventSubtitle = null;
        java.lang.String eventIconUrl = null;
        java.lang.String eventTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event all four values stay null, so the text views get null and
                // loadImage gets a null URL. For example, setEvent(null) followed by a pass
                // empties the card's texts.
                if (event != null) {
                    // read event.getDescription()
                    eventDescription = event.getDescription();
                    // read event.getSubtitle()
                    eventSubtitle = event.getSubtitle();
                    // read event.getIconUrl()
                    eventIconUrl = event.getIconUrl();
                    // read event.getTitle()
                    eventTitle = event.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, eventDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, eventSubtitle);
            com.calsatra.util.ImageBindingAdapters.loadImage(this.iconView, eventIconUrl, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, eventTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
