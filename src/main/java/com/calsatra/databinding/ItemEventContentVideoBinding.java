/*
 * Base binding that exposes a plain View and a StandardGSYVideoPlayer as final fields; its
 * protected constructor passes the root and local field count to ViewDataBinding, then stores both
 * views.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ItemEventContentVideoBinding extends ViewDataBinding {
  @NonNull
  public final View del;

  @NonNull
  public final StandardGSYVideoPlayer player;

  protected ItemEventContentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, View del, StandardGSYVideoPlayer player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.del = del;
    this.player = player;
  }
}
