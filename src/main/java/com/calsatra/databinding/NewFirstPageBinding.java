/*
 * Holds the views of the home page. These are an app bar inside a coordinator layout, a
 * pull-to-refresh container, a nested scroll view, a search bar, a content LinearLayout, an
 * indicator and a view pager. head is a NewFirstPageHeadBinding for the included header, not a
 * view. Its widgets are reached through it, for example head.banner.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class NewFirstPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout cl;

  /**
   * A nested binding, so callers use head.goodsList or head.ind rather than looking inside the
   * header by id.
   */
  @NonNull
  public final NewFirstPageHeadBinding head;

  /**
   * A second indicator exists on the header binding as head.ind2, so this field and that one are
   * separate views.
   */
  @NonNull
  public final MagicIndicator ind2;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final View searchBar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SmartRefreshLayout smartRef;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the nine references in declaration order; the final fields cannot be repointed later.
   */
  protected NewFirstPageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CoordinatorLayout cl, NewFirstPageHeadBinding head, MagicIndicator ind2, NestedScrollView scroll, View searchBar, LinearLayout content, SmartRefreshLayout smartRef, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cl = cl;
    this.head = head;
    this.ind2 = ind2;
    this.scroll = scroll;
    this.searchBar = searchBar;
    this.content = content;
    this.smartRef = smartRef;
    this.viewPager = viewPager;
  }
}
