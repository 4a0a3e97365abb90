/*
 * Abstract holder for four TextViews of a second image-editing layout: border crop, border, erase
 * and org. A subclass passes the views it found to the constructor, which stores each one in a
 * final public field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEditImagePlanBStep1Binding extends ViewDataBinding {
  @NonNull
  public final TextView borderCrop;

  @NonNull
  public final TextView border;

  @NonNull
  public final TextView erase;

  @NonNull
  public final TextView org;

  protected ViewEditImagePlanBStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView borderCrop, TextView border, TextView erase, TextView org) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderCrop = borderCrop;
    this.border = border;
    this.erase = erase;
    this.org = org;
  }
}
