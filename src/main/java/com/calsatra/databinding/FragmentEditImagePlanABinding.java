package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calsatra.image.edit.corpview.CropImageView;

/**
 * Base binding for step one of image editing. It holds an image, a text, a crop view and the
 * included step one layout.
 */
public abstract class FragmentEditImagePlanABinding extends ViewDataBinding {

  public final ImageView imageView;

  public final TextView textView;

  public final ViewEditImagePlanAStep1Binding step1Binding;

  public final CropImageView cropImageView;

  protected FragmentEditImagePlanABinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, TextView textView,
      ViewEditImagePlanAStep1Binding step1Binding, CropImageView cropImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.step1Binding = step1Binding;
    // Registers the include as a child so its changes are tracked with this binding.
    setContainedBinding(this.step1Binding);
    this.cropImageView = cropImageView;
  }
}
