/*
 * Exposes the title layout's TextView as tvTitle, assigned once from a view the subclass has
 * already located.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The field count is passed on unchanged; the shown subclass uses 0 because nothing is observed.
   */
  protected ReminderItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }
}
