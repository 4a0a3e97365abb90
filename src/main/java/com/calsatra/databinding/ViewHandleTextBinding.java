package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.camera.ColorPickerView;

public abstract class ViewHandleTextBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final ColorPickerView borderColorPicker;

  @NonNull
  public final LinearLayout borderLl;

  @NonNull
  public final ColorPickerView borderWidthProgress;

  @NonNull
  public final View color;

  @NonNull
  public final ColorPickerView colorProgress;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View font;

  protected ViewHandleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, View border, ColorPickerView borderColorPicker, LinearLayout borderLl, ColorPickerView borderWidthProgress, View color, ColorPickerView colorProgress, EditText editText, View font) {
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
