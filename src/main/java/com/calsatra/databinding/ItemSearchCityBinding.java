/*
 * Base binding for a city search row exposing two TextViews, cityText and tvCityName, passed in by
 * the subclass constructor; no data variable is declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchCityBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView tvCityName;

  protected ItemSearchCityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cityText, TextView tvCityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
    this.tvCityName = tvCityName;
  }
}
