/*
 * Exposes the views of an empty-search header as final fields, set once through the protected
 * constructor: a TagFlowLayout, a clear-history image, two LinearLayout sections, two
 * RecyclerViews and three TextViews. No bindable variable is declared, so callers fill and wire
 * these views themselves. A subclass supplies the constructor arguments after it finds the views
 * in the inflated layout.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class HeaderEmptySearchBinding extends ViewDataBinding {
  public final TagFlowLayout flowLayout;

  public final ImageView ivClearSearchHistory;

  public final LinearLayout llEvent;

  public final LinearLayout llSearchRecord;

  public final RecyclerView rvEvent;

  public final RecyclerView rvHashTag;

  public final TextView tvEventMore;

  public final TextView tvHashTagMore;

  public final TextView tvUserMore;

  /**
   * Argument order must match the subclass call exactly, since several arguments share a type and
   * a swap would still compile.
   */
  protected HeaderEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout flowLayout, ImageView ivClearSearchHistory, LinearLayout llEvent,
      LinearLayout llSearchRecord, RecyclerView rvEvent, RecyclerView rvHashTag,
      TextView tvEventMore, TextView tvHashTagMore, TextView tvUserMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.ivClearSearchHistory = ivClearSearchHistory;
    this.llEvent = llEvent;
    this.llSearchRecord = llSearchRecord;
    this.rvEvent = rvEvent;
    this.rvHashTag = rvHashTag;
    this.tvEventMore = tvEventMore;
    this.tvHashTagMore = tvHashTagMore;
    this.tvUserMore = tvUserMore;
  }
}
