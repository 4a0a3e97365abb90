/*
 * Abstract binding for the room-list layout. It holds final references to a bar view, a
 * coordinator layout, a refresh layout and the binding of an included banner layout, all taken
 * from its constructor.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.view.OwohCoordinatorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FragmentRoomListNewBinding extends ViewDataBinding {
  public final IncludeRoomListBannerNewBinding bannerBinding;

  public final BarView barView;

  public final OwohCoordinatorLayout bcl;

  public final SmartRefreshLayout smartRef;

  protected FragmentRoomListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeRoomListBannerNewBinding bannerBinding, BarView barView,
      OwohCoordinatorLayout bcl, SmartRefreshLayout smartRef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBinding = bannerBinding;
    // Registering the banner binding as a contained child lets this binding invalidate it, run its
    // pending bindings and pass the lifecycle owner on to it.
    setContainedBinding(this.bannerBinding);
    this.barView = barView;
    this.bcl = bcl;
    this.smartRef = smartRef;
  }
}
