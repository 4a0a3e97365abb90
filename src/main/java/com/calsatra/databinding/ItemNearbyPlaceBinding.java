package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.NearbyPlace;

/**
 * Base binding for a nearby place row. It exposes title and address views plus three extra texts,
 * and holds the bindable NearbyPlace.
 */
public abstract class ItemNearbyPlaceBinding extends ViewDataBinding {
    public final TextView placeAddress;
    public final TextView placeTitle;
    public final TextView newLocationText;
    public final TextView notFoundText;
    public final TextView notShowText;
    @Bindable
    protected NearbyPlace mPlace;

    protected ItemNearbyPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView placeAddress
        , TextView placeTitle
        , TextView newLocationText
        , TextView notFoundText
        , TextView notShowText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeAddress = placeAddress;
        this.placeTitle = placeTitle;
        this.newLocationText = newLocationText;
        this.notFoundText = notFoundText;
        this.notShowText = notShowText;
    }
    /**
     * Returns the last place set, which is null until setPlace is called.
     */
    public NearbyPlace getPlace() {
        return mPlace;
    }
}
