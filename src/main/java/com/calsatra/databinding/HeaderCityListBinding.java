/*
 * Holds typed references to a city list header's views, two TagFlowLayout tag groups and two
 * TextViews, each assigned once by a subclass constructor and fixed after that. It declares no
 * bindable variable, so other code fills these views directly through the fields.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class HeaderCityListBinding extends ViewDataBinding {
  public final TagFlowLayout tflHistory;

  public final TagFlowLayout tflHotCity;

  public final TextView tvCurrentCity;

  public final TextView tvHistory;

  protected HeaderCityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout tflHistory, TagFlowLayout tflHotCity, TextView tvCurrentCity, TextView tvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tflHistory = tflHistory;
    this.tflHotCity = tflHotCity;
    this.tvCurrentCity = tvCurrentCity;
    this.tvHistory = tvHistory;
  }
}
