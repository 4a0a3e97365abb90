/*
 * Holds twelve views of the bound layout: six plain Views named blank1, blank2 and blank5 to
 * blank8, the TextViews title and content, a divider View, the FrameLayout itemInterior, and the
 * ImageViews itemLeft and itemRight. Each is final and assigned once from the constructor argument
 * of the same name. The subclass must pass them in declaration order, because many parameters
 * share the type View and a swap would still compile.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRowBinding extends ViewDataBinding {
  @NonNull
  public final View blank1;

  @NonNull
  public final View blank2;

  @NonNull
  public final View blank5;

  @NonNull
  public final View blank6;

  @NonNull
  public final View blank7;

  @NonNull
  public final View blank8;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout itemInterior;

  @NonNull
  public final ImageView itemLeft;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final TextView title;

  protected ViewRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View blank1, View blank2, View blank5, View blank6, View blank7, View blank8, TextView content, View divider, FrameLayout itemInterior, ImageView itemLeft, ImageView itemRight, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blank1 = blank1;
    this.blank2 = blank2;
    this.blank5 = blank5;
    this.blank6 = blank6;
    this.blank7 = blank7;
    this.blank8 = blank8;
    this.content = content;
    this.divider = divider;
    this.itemInterior = itemInterior;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.title = title;
  }
}
