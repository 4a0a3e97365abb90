/*
 * Holds five public view handles (bcl, city, my, search and title) and no data variable. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores each view. EventHomeBindingImpl supplies the views from its lookup array.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.view.OwohCoordinatorLayout;

public abstract class EventHomeBinding extends ViewDataBinding {

  @NonNull
  public final OwohCoordinatorLayout bcl;

  @NonNull
  public final TextView city;

  @NonNull
  public final Button my;

  @NonNull
  public final TextView search;

  @NonNull
  public final LinearLayout title;

  protected EventHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OwohCoordinatorLayout bcl, TextView city, Button my, TextView search,
      LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcl = bcl;
    this.city = city;
    this.my = my;
    this.search = search;
    this.title = title;
  }
}
