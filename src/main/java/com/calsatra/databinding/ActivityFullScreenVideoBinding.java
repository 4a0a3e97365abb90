/*
 * Exposes one view, a StandardGSYVideoPlayer named fullPlayer. The subclass finds it and the
 * constructor stores it as a public final field.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ActivityFullScreenVideoBinding extends ViewDataBinding {
  @NonNull
  public final StandardGSYVideoPlayer fullPlayer;

  protected ActivityFullScreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, StandardGSYVideoPlayer fullPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullPlayer = fullPlayer;
  }
}
