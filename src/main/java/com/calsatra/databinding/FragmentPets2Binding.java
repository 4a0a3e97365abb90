package com.calsatra.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calsatra.di.vm.PetsVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.StateMaskLayout;

/**
 * View references for the pets layout, with an included header binding and a PetsVM variable.
 */
public abstract class FragmentPets2Binding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final BarView barView;

  public final CoordinatorLayout coordinatorLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final HeaderPetsFragmentBinding headerBinding;

  public final QMUIRadiusImageView primaryImage;

  public final RelativeLayout imageLayout;

  public final QMUIRadiusImageView secondaryImage;

  public final StateMaskLayout maskLayout;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView titleText;

  public final TextView emptyText;

  /**
   * Set through setPetsVM in the implementing class, which reports property id 9. Null until a
   * view model is given.
   */
  @Bindable
  protected PetsVM mPetsVM;

  protected FragmentPets2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BarView barView, CoordinatorLayout coordinatorLayout,
      CollapsingToolbarLayout collapsingToolbar, HeaderPetsFragmentBinding headerBinding,
      QMUIRadiusImageView primaryImage, RelativeLayout imageLayout,
      QMUIRadiusImageView secondaryImage, StateMaskLayout maskLayout,
      NestedScrollView nestedScrollView, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView titleText, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barView = barView;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerBinding = headerBinding;
    // Registering the header as contained routes its rebind requests through this parent, so both
    // bind in the same pass.
    setContainedBinding(this.headerBinding);
    this.primaryImage = primaryImage;
    this.imageLayout = imageLayout;
    this.secondaryImage = secondaryImage;
    this.maskLayout = maskLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  /**
   * Returns the last view model set, or null if none was set.
   */
  public PetsVM getPetsVM() {
    return mPetsVM;
  }
}
