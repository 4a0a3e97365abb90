/*
 * Holds five views of the bound layout: a plain View back, the ImageViews ivBack, ivSearch1 and
 * ivSearch2, and the EditText searchEt. back and ivBack are distinct fields with separate ids, and
 * each is assigned once from its constructor argument.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch1;

  @NonNull
  public final ImageView ivSearch2;

  @NonNull
  public final EditText searchEt;

  protected ViewSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, View back, ImageView ivBack, ImageView ivSearch1, ImageView ivSearch2, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.ivBack = ivBack;
    this.ivSearch1 = ivSearch1;
    this.ivSearch2 = ivSearch2;
    this.searchEt = searchEt;
  }
}
