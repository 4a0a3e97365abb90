/*
 * Holds typed references to the views of one layout: an app bar with a header image and toolbar, a
 * tab indicator over a pager, a refresh layout wrapping a goods list, and several text views. A
 * subclass finds the views and passes them to the constructor. The constructor stores each one in
 * a public final field, so callers reach a view without looking it up. No bindable variables are
 * declared here, so the class carries views only.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentTopicDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LinearLayout llHotGoods;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEnterGroup;

  @NonNull
  public final TextView tvHashTagDes;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvJoinTopic;

  @NonNull
  public final TextView tvMoreGoods;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentTopicDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageView headerImage, MagicIndicator indicator, LinearLayout llHotGoods, SmartRefreshLayout refreshLayout, RecyclerView rvGoods, Toolbar toolbar, TextView tvEnterGroup, TextView tvHashTagDes, TextView tvJoinNum, TextView tvJoinTopic, TextView tvMoreGoods, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.indicator = indicator;
    this.llHotGoods = llHotGoods;
    this.refreshLayout = refreshLayout;
    this.rvGoods = rvGoods;
    this.toolbar = toolbar;
    this.tvEnterGroup = tvEnterGroup;
    this.tvHashTagDes = tvHashTagDes;
    this.tvJoinNum = tvJoinNum;
    this.tvJoinTopic = tvJoinTopic;
    this.tvMoreGoods = tvMoreGoods;
    this.viewPager = viewPager;
  }
}
