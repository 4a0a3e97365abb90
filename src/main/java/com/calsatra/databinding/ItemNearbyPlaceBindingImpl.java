/*
 * Shows a NearbyPlace's name and address in a row. setPlace and invalidateAll mark mDirtyFlags
 * under the lock and schedule a rebind; executeBindings takes the flags, reads both strings once
 * and writes them to txtName and txtAddress. The other three labels are only found by id and get
 * no data here.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.model.NearbyPlace;

public class ItemNearbyPlaceBindingImpl extends ItemNearbyPlaceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The unbound labels get fixed slots 3 to 5; slot 0 is the root, slot 1 txtName and slot 2
        // txtAddress.
        sViewsWithIds.put(R.id.txtNotShow, 3);
        sViewsWithIds.put(R.id.txtNotFound, 4);
        sViewsWithIds.put(R.id.txtNewLocation, 5);
    }
    private final LinearLayout mboundView0;

    public ItemNearbyPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, two bound labels and three id-only labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNearbyPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAddress.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, because field initializers run before this
        // constructor body.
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
        // Only id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setPlace((NearbyPlace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This is not an override, so callers need this concrete type or setVariable(2, ...).
     */
    public void setPlace(NearbyPlace Place) {
        this.mPlace = Place;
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
            // The flags are swapped to zero under the lock, so a setPlace during the writes sets a
            // fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        String placeNameName = null;
        NearbyPlace place = mPlace;
        // This local shadows the txtAddress field, so the view must be reached as
        // this.txtAddress below.
        String txtAddress = null;

        // Either bit passes the 0x3 mask. With a null place both strings stay null, and both
        // labels are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (place != null) {
                    placeNameName = place.getName();
                    txtAddress = place.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtAddress, txtAddress);
            TextViewBindingAdapter.setText(this.txtName, placeNameName);
        }
    }
    // bit 0: place changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
