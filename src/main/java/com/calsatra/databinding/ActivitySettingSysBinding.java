/*
 * Holds the four rows of a system settings screen, which the protected constructor receives from a
 * concrete subclass and only stores. Two of the row fields are named by position alone.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.ui.views.RowLayout;

public abstract class ActivitySettingSysBinding extends ViewDataBinding {
  public final RowLayout firstRow;

  public final RowLayout cache;

  public final RowLayout language;

  public final RowLayout fourthRow;

  protected ActivitySettingSysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout firstRow, RowLayout cache, RowLayout language, RowLayout fourthRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.cache = cache;
    this.language = language;
    this.fourthRow = fourthRow;
  }
}
