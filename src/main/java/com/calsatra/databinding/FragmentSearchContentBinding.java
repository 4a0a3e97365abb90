/*
 * Abstract binding for the search-content layout. It holds final references to a refresh layout, a
 * tab indicator and a ViewPager supplied by the subclass, and declares no bindable variables.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentSearchContentBinding extends ViewDataBinding {
  public final SmartRefreshLayout smartRefresh;

  public final MagicIndicator tab;

  public final ViewPager viewPager;

  protected FragmentSearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefresh, MagicIndicator tab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.tab = tab;
    this.viewPager = viewPager;
  }
}
