/*
 * Base for the new city choose binding. It keeps the city container FrameLayout and the search bar
 * include binding as public final fields, assigned once from the subclass constructor, and links
 * the include to this binding.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The search bar comes from an include that the layout always has, as flCityContainer.
 */
public abstract class FragmentNewCityChooseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flCityContainer;
    @NonNull
    public final com.calsatra.databinding.ViewSearchBarBinding searchBar;

    protected FragmentNewCityChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull android.widget.FrameLayout flCityContainer
        , @NonNull com.calsatra.databinding.ViewSearchBarBinding searchBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCityContainer = flCityContainer;
        this.searchBar = searchBar;
        // Makes this binding the include's container, so rebind requests from the search bar are
        // routed through this binding.
        setContainedBinding(this.searchBar);
    }

}
