/*
 * Holds typed references to a header with two RowLayouts, two RecyclerViews and a LinearLayout,
 * each final and assigned once by the protected constructor from a subclass. It declares no
 * bindable variable, so their content comes from code using these fields.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.arch.ui.views.RowLayout;

public abstract class ItemAroundHeadBinding extends ViewDataBinding {
  public final RowLayout allAround;

  public final RowLayout allEvent;

  public final RecyclerView around;

  public final RecyclerView event;

  public final LinearLayout layoutAround;

  protected ItemAroundHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout allAround, RowLayout allEvent, RecyclerView around,
      RecyclerView event, LinearLayout layoutAround) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAround = allAround;
    this.allEvent = allEvent;
    this.around = around;
    this.event = event;
    this.layoutAround = layoutAround;
  }
}
