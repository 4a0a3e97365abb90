/*
 * Holds the city list layout's IndexBar, RecyclerView and TextView tvHint as public final fields.
 * The protected constructor passes the root and local field count to ViewDataBinding first, then
 * assigns the three views in argument order.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.view.IndexBar;

public abstract class FragmentCityListBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final TextView tvHint;

  protected FragmentCityListBinding(Object _bindingComponent, View _root, int _localFieldCount, IndexBar indexBar, RecyclerView rvCity, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBar = indexBar;
    this.rvCity = rvCity;
    this.tvHint = tvHint;
  }
}
