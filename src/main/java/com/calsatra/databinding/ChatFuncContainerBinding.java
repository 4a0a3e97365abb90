/*
 * Exposes the function container's four views as final public fields: text views for camera, photo
 * and video, and one image view. Each is assigned once from the constructor arguments, which
 * subclasses supply after locating the views.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatFuncContainerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView func4;

  @NonNull
  public final android.widget.TextView funcCamera;

  @NonNull
  public final android.widget.TextView funcPhoto;

  @NonNull
  public final android.widget.TextView funcVideo;

  protected ChatFuncContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView func4, android.widget.TextView funcCamera,
      android.widget.TextView funcPhoto, android.widget.TextView funcVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.func4 = func4;
    this.funcCamera = funcCamera;
    this.funcPhoto = funcPhoto;
    this.funcVideo = funcVideo;
  }
}
