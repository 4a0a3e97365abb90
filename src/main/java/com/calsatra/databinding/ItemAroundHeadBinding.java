package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.arch.ui.views.RowLayout;

/**
 * Holds the two RowLayout columns, two RecyclerViews and the LinearLayout container. Each field is
 * final and is set once in the constructor.
 */
public abstract class ItemAroundHeadBinding extends ViewDataBinding {
  public final RowLayout rowAroundLeft;

  public final RowLayout rowAroundRight;

  public final RecyclerView rvAroundList;

  public final RecyclerView rvAroundHead;

  public final LinearLayout layoutAround;

  protected ItemAroundHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout rowAroundLeft, RowLayout rowAroundRight, RecyclerView rvAroundList,
      RecyclerView rvAroundHead, LinearLayout layoutAround) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowAroundLeft = rowAroundLeft;
    this.rowAroundRight = rowAroundRight;
    this.rvAroundList = rvAroundList;
    this.rvAroundHead = rvAroundHead;
    this.layoutAround = layoutAround;
  }
}
