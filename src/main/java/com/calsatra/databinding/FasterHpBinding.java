package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.view.HpPanelView;

/**
 * Abstract base holding four frame layouts and a panel view. It declares no bound variables.
 */
public abstract class FasterHpBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final HpPanelView panelView;

  /**
   * fl1 to fl4 become firstFrame through fourthFrame in order, and the subclass passes them by
   * position.
   */
  protected FasterHpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl1, FrameLayout fl2, FrameLayout fl3, FrameLayout fl4, HpPanelView hpPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = fl1;
    this.secondFrame = fl2;
    this.thirdFrame = fl3;
    this.fourthFrame = fl4;
    this.panelView = hpPanel;
  }
}
