/*
 * Declares the typed fields of a pets screen binding: the views a subclass maps out of the layout,
 * the nested header binding and a bindable PetsVM. The subclass fills the views through the
 * constructor and sets mPetsVM through its own setter, which also schedules a rebind. getPetsVM
 * only reads the stored value.
 */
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

public abstract class FragmentPets2Binding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final BarView barView;

  public final CoordinatorLayout cl;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Binding of the included header layout; the subclass passes it the current pet and forwards
   * invalidation and the lifecycle owner.
   */
  public final HeaderPetsFragmentBinding head;

  public final QMUIRadiusImageView primaryImage;

  public final RelativeLayout ivLayout;

  public final QMUIRadiusImageView ivUser;

  public final StateMaskLayout mask;

  public final NestedScrollView nsv;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView tv;

  public final TextView tvChat;

  /**
   * The view model the layout reads from; it is null until the subclass's setter runs, and
   * getPetsVM returns it as is.
   */
  @Bindable
  protected PetsVM mPetsVM;

  protected FragmentPets2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BarView barView, CoordinatorLayout cl,
      CollapsingToolbarLayout collapsingToolbar, HeaderPetsFragmentBinding head,
      QMUIRadiusImageView primaryImage, RelativeLayout ivLayout,
      QMUIRadiusImageView ivUser, StateMaskLayout mask,
      NestedScrollView nsv, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tv, TextView tvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barView = barView;
    this.cl = cl;
    this.collapsingToolbar = collapsingToolbar;
    this.head = head;
    // Registers head as nested in this binding; this step reads the field just assigned.
    setContainedBinding(this.head);
    this.primaryImage = primaryImage;
    this.ivLayout = ivLayout;
    this.ivUser = ivUser;
    this.mask = mask;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tv = tv;
    this.tvChat = tvChat;
  }

  public PetsVM getPetsVM() {
    return mPetsVM;
  }
}
