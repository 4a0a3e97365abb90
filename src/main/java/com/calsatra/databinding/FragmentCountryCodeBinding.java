package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.di.vm.CountryCodeVM;

/**
 * Base binding for the country code screen. It exposes the root, the list and the search view, and
 * holds the CountryCodeVM.
 */
public abstract class FragmentCountryCodeBinding extends ViewDataBinding {

    /**
     * Filled by the subclass from slot 0 of the mapped views.
     */
    public final LinearLayout rootLayout;

    public final RecyclerView countryCodeList;

    public final SearchView searchView;

    @Bindable
    protected CountryCodeVM viewModel;

    protected FragmentCountryCodeBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, LinearLayout rootLayout, RecyclerView countryCodeList, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.countryCodeList = countryCodeList;
        this.searchView = searchView;
    }
}
