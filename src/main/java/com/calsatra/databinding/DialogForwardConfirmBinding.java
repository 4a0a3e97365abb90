/*
 * Abstract binding base for a forward-confirmation dialog. It has cancel and send buttons as text
 * views, a rounded QMUIRadiusImageView head image, name and target labels, a divider view and a
 * root LinearLayout. There is no bindable variable; it only exposes these eight views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class DialogForwardConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView forwardToFd;

  @NonNull
  public final QMUIRadiusImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView sendTo;

  @NonNull
  public final View view1;

  /**
   * A subclass supplies the views in this parameter order, and each final field is assigned
   * exactly once.
   */
  protected DialogForwardConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelBtn, TextView forwardToFd, QMUIRadiusImageView head, TextView name, LinearLayout rootLayout, TextView sendBtn, TextView sendTo, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.forwardToFd = forwardToFd;
    this.head = head;
    this.name = name;
    this.rootLayout = rootLayout;
    this.sendBtn = sendBtn;
    this.sendTo = sendTo;
    this.view1 = view1;
  }
}
