/*
 * Abstract binding that exposes eight views from the layout: two plain views, a TextView and five
 * WheelView fields numbered one to five. The constructor forwards the component, root and
 * observed-field count to ViewDataBinding and then stores each view in the order it was received.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.contrarywind.view.WheelView;

public abstract class PopSelectTimeBinding extends ViewDataBinding {
  @NonNull
  public final View cancel;

  @NonNull
  public final View sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final WheelView wheel1;

  @NonNull
  public final WheelView wheel2;

  @NonNull
  public final WheelView wheel3;

  @NonNull
  public final WheelView wheel4;

  @NonNull
  public final WheelView wheel5;

  /**
   * The wheels arrive as the last five arguments, in the same order as their field numbers.
   */
  protected PopSelectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancel, View sure, TextView title, WheelView wheel1, WheelView wheel2, WheelView wheel3, WheelView wheel4, WheelView wheel5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.sure = sure;
    this.title = title;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
    this.wheel3 = wheel3;
    this.wheel4 = wheel4;
    this.wheel5 = wheel5;
  }
}
