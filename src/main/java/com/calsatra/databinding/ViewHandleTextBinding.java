/*
 * Abstract holder for a text-editing panel: an EditText, TextViews for border, colour and font, a
 * LinearLayout for the border row, and three ColorPickerView controls for border colour, border
 * width and text colour. A subclass passes all eight views to the constructor, which stores them
 * in final public fields in parameter order.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.camera.ColorPickerView;

public abstract class ViewHandleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView border;

  @NonNull
  public final ColorPickerView borderColorPicker;

  @NonNull
  public final LinearLayout borderLl;

  @NonNull
  public final ColorPickerView borderWidthProgress;

  @NonNull
  public final TextView color;

  @NonNull
  public final ColorPickerView colorProgress;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView font;

  /**
   * The parameter order must match the order in which the subclass casts its slots 1 to 8.
   */
  protected ViewHandleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView border, ColorPickerView borderColorPicker, LinearLayout borderLl,
      ColorPickerView borderWidthProgress, TextView color, ColorPickerView colorProgress,
      EditText editText, TextView font) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.borderColorPicker = borderColorPicker;
    this.borderLl = borderLl;
    this.borderWidthProgress = borderWidthProgress;
    this.color = color;
    this.colorProgress = colorProgress;
    this.editText = editText;
    this.font = font;
  }
}
