/*
 * Declares the nearby-place row binding: five text views and a bindable NearbyPlace, with getPlace
 * to read it back. No setter is declared here; the concrete subclass supplies one.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.NearbyPlace;

public abstract class ItemNearbyPlaceBinding extends ViewDataBinding {
    public final TextView txtAddress;
    public final TextView txtName;
    public final TextView txtNewLocation;
    public final TextView txtNotFound;
    public final TextView txtNotShow;
    @Bindable
    protected NearbyPlace mPlace;

    protected ItemNearbyPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView txtAddress
        , TextView txtName
        , TextView txtNewLocation
        , TextView txtNotFound
        , TextView txtNotShow
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtAddress = txtAddress;
        this.txtName = txtName;
        this.txtNewLocation = txtNewLocation;
        this.txtNotFound = txtNotFound;
        this.txtNotShow = txtNotShow;
    }
    public NearbyPlace getPlace() {
        return mPlace;
    }
}
