/*
 * Declares the views of the sticker pack creation screen as public final fields and holds the view
 * model that the layout binds to. The fields are assigned once through the protected constructor
 * from views that a subclass locates. The included header arrives as its own binding and is
 * registered as contained, so this binding drives the header's rebinding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.CreateStickerPackVM;

public abstract class ActivityCreateStickerPackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addEmptyAvatar;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText etPackInfo;

  @NonNull
  public final CommonHeaderBinding header;

  @NonNull
  public final ImageView makeStickerCover;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Protected so a subclass can store the model; marked bindable so a change of model can be
   * announced to property listeners.
   */
  @Bindable
  protected CreateStickerPackVM mViewModel;

  protected ActivityCreateStickerPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addEmptyAvatar, Button submitButton, Button btnUpload, EditText editName,
      EditText etPackInfo, CommonHeaderBinding header, ImageView makeStickerCover,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmptyAvatar = addEmptyAvatar;
    this.submitButton = submitButton;
    this.btnUpload = btnUpload;
    this.editName = editName;
    this.etPackInfo = etPackInfo;
    this.header = header;
    // Without this registration the header binding would schedule its own rebinds instead of
    // running inside this binding's pass.
    setContainedBinding(this.header);
    this.makeStickerCover = makeStickerCover;
    this.scrollView = scrollView;
  }

  @Nullable
  public CreateStickerPackVM getViewModel() {
    return mViewModel;
  }
}
