/*
 * Gives typed access to a sliding item's content area, its menu area and the SlidingButtonView
 * that holds them, through final fields set once by a subclass constructor from views it has
 * already located.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.SlidingButtonView;

public abstract class SlidingMenuContainerItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout menu;

  @NonNull
  public final SlidingButtonView slidingButton;

  /**
   * Only stores the three views; any sliding behavior comes from SlidingButtonView itself, not
   * from this binding.
   */
  protected SlidingMenuContainerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout content, FrameLayout menu, SlidingButtonView slidingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.menu = menu;
    this.slidingButton = slidingButton;
  }
}
