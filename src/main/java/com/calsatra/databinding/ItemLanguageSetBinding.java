/*
 * Holds typed references to a language setting row: a check box, a view named line, and two texts
 * named titleText and tvLanguage. The constructor keeps each view a subclass resolves in a final
 * field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLanguageSetBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvLanguage;

  protected ItemLanguageSetBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, View line, TextView titleText, TextView tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.line = line;
    this.titleText = titleText;
    this.tvLanguage = tvLanguage;
  }
}
