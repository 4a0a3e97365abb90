/*
 * Exposes the camera screen's views as public final fields: five ImageViews, one SurfaceView and
 * four plain Views. The protected constructor takes them right after the root and local field
 * count it forwards to ViewDataBinding. Because six parameters share one type and four share
 * another, the compiler cannot catch two of them being swapped, so callers must keep the declared
 * order.
 */
package com.calsatra.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView album;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SurfaceView camera;

  @NonNull
  public final ImageView flashLight;

  @NonNull
  public final ImageView reverseLens;

  @NonNull
  public final ImageView shoot;

  @NonNull
  public final View soundA;

  @NonNull
  public final View soundB;

  @NonNull
  public final View soundC;

  @NonNull
  public final View soundD;

  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView album, ImageView back, SurfaceView camera, ImageView flashLight, ImageView reverseLens, ImageView shoot, View soundA, View soundB, View soundC, View soundD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.album = album;
    this.back = back;
    this.camera = camera;
    this.flashLight = flashLight;
    this.reverseLens = reverseLens;
    this.shoot = shoot;
    this.soundA = soundA;
    this.soundB = soundB;
    this.soundC = soundC;
    this.soundD = soundD;
  }
}
