/*
 * Abstract holder for four TextViews of an image-editing step: reset, resize and the two turn
 * controls. Subclasses pass the found views to the constructor, which stores them in final public
 * fields in parameter order.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEditImagePlanAStep1Binding extends ViewDataBinding {
  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView resize;

  @NonNull
  public final TextView turnLeft;

  @NonNull
  public final TextView turnRight;

  protected ViewEditImagePlanAStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reset, TextView resize, TextView turnLeft, TextView turnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reset = reset;
    this.resize = resize;
    this.turnLeft = turnLeft;
    this.turnRight = turnRight;
  }
}
