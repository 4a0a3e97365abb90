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

/**
 * View references for the event detail fragment layout. Every field is final and set once in the
 * constructor, so the Impl's cast order decides which view each name holds.
 */
public abstract class FragmentNewEventDetailBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final BarView barView;

  public final StateButton leftButton;

  public final StateButton rightButton;

  public final LinearLayout buttonLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final EventDetailsBinding eventDetails;

  public final ImageView imageView;

  public final RelativeLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final Space spacer;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount is the number of observable slots a subclass may register. The Impl passes 1,
   * the slot used by the included event details binding.
   */
  protected FragmentNewEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BarView barView, StateButton leftButton, StateButton rightButton,
      LinearLayout buttonLayout, CoordinatorLayout coordinatorLayout,
      CollapsingToolbarLayout collapsingToolbar, EventDetailsBinding eventDetails,
      ImageView imageView, RelativeLayout emptyLayout, RecyclerView recyclerView, Space spacer,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barView = barView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.buttonLayout = buttonLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.eventDetails = eventDetails;
    // Registering the include as contained routes its rebind requests through this parent, so both
    // bind in the same pass.
    setContainedBinding(this.eventDetails);
    this.imageView = imageView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
