/*
 * Declares the country code screen's binding: final fields for the root LinearLayout, the
 * RecyclerView and the SearchView, plus a nullable bindable CountryCodeVM that a subclass writes
 * and getViewModel returns.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.di.vm.CountryCodeVM;

public abstract class FragmentCountryCodeBinding extends ViewDataBinding {

    public final LinearLayout llLayout;

    public final RecyclerView rvCountryCode;

    public final SearchView searchView;

    @Bindable
    protected CountryCodeVM mViewModel;

    protected FragmentCountryCodeBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, LinearLayout llLayout, RecyclerView rvCountryCode, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLayout = llLayout;
        this.rvCountryCode = rvCountryCode;
        this.searchView = searchView;
    }

  @Nullable
  public com.calsatra.di.vm.CountryCodeVM getViewModel() {
    return mViewModel;
  }
}
