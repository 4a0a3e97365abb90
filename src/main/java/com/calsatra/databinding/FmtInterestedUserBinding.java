package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.view.OwohCoordinatorLayout;
import com.ralvotro.arch.ui.views.BarView;

/**
 * Abstract base holding the bar, the coordinator layout, two text views and a separator. It
 * declares no bound variables.
 */
public abstract class FmtInterestedUserBinding extends ViewDataBinding {

  @NonNull
  public final BarView barView;

  @NonNull
  public final OwohCoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View separatorView;

  /**
   * The subclass passes views by position, so this parameter order must match its call.
   */
  protected FmtInterestedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, OwohCoordinatorLayout coordinatorLayout, TextView firstText,
      TextView secondText, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.coordinatorLayout = coordinatorLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.separatorView = separatorView;
  }
}
