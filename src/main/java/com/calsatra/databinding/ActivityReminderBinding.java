/*
 * Holds the reminder list screen's bar and RecyclerView, both passed in by a subclass; there is no
 * bindable variable and this class sets no adapter on the list.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityReminderBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final RecyclerView rv;

  protected ActivityReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.rv = rv;
  }
}
