/*
 * Holds direct references to the views of an event detail screen layout, handed in by a subclass
 * that has already located them, plus the binding of a nested layout. No view model is declared
 * here. The fields give callers typed access to the app bar, list, empty-state area, buttons and
 * refresh container without looking views up again.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class FragmentNewEventDetailBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final BarView barView;

  public final StateButton btn11;

  public final StateButton btn12;

  public final LinearLayout btnLl1;

  public final CoordinatorLayout cl;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Binding of the included event-details layout; the subclass forwards invalidation,
   * pending-binding checks and the lifecycle owner to it.
   */
  public final EventDetailsBinding eventDetails;

  public final ImageView iv;

  public final RelativeLayout rlEmpty;

  public final RecyclerView recyclerView;

  public final Space s11;

  public final SmartRefreshLayout refreshLayout;

  protected FragmentNewEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BarView barView, StateButton btn11, StateButton btn12,
      LinearLayout btnLl1, CoordinatorLayout cl,
      CollapsingToolbarLayout collapsingToolbar, EventDetailsBinding eventDetails,
      ImageView iv, RelativeLayout rlEmpty, RecyclerView recyclerView, Space s11,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barView = barView;
    this.btn11 = btn11;
    this.btn12 = btn12;
    this.btnLl1 = btnLl1;
    this.cl = cl;
    this.collapsingToolbar = collapsingToolbar;
    this.eventDetails = eventDetails;
    // Marks eventDetails as nested in this binding; this step comes after the assignment because
    // it reads the field.
    setContainedBinding(this.eventDetails);
    this.iv = iv;
    this.rlEmpty = rlEmpty;
    this.recyclerView = recyclerView;
    this.s11 = s11;
    this.refreshLayout = refreshLayout;
  }
}
