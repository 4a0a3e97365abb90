package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calsatra.image.edit.corpview.CropImageView;

/**
 * Base binding of the crop page: the close and done buttons, the crop view and the included
 * row of turn / reset / ratio buttons.
 */
public abstract class FragmentEditImagePlanABinding extends ViewDataBinding {

  public final ImageView btCloseImag;

  public final TextView done;

  public final ViewEditImagePlanAStep1Binding editImageStep1;

  public final CropImageView handleImage;

  protected FragmentEditImagePlanABinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btCloseImag, TextView done,
      ViewEditImagePlanAStep1Binding editImageStep1, CropImageView handleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCloseImag = btCloseImag;
    this.done = done;
    this.editImageStep1 = editImageStep1;
    // Registers the include as a child so its changes are tracked with this binding.
    setContainedBinding(this.editImageStep1);
    this.handleImage = handleImage;
  }
}
