/*
 * Declares an abstract binding that exposes five views of its layout: an ImageView, two TextViews,
 * an inner LinearLayout and a plain View. They are final fields set once by the constructor. The
 * parameter order must match the order in which the subclass passes the views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPopEventGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView joinNum;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView title;

  protected ItemPopEventGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView head, TextView joinNum, LinearLayout llRoot, View mask, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.joinNum = joinNum;
    this.llRoot = llRoot;
    this.mask = mask;
    this.title = title;
  }
}
