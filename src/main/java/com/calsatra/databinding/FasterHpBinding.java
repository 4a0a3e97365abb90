/*
 * Exposes four FrameLayouts, fl1 to fl4, and an HpPanelView, hpPanel, as public final fields, with
 * no data variable. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores the five views in parameter order.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.view.HpPanelView;

public abstract class FasterHpBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  @NonNull
  public final HpPanelView hpPanel;

  protected FasterHpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl1, FrameLayout fl2, FrameLayout fl3, FrameLayout fl4, HpPanelView hpPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.hpPanel = hpPanel;
  }
}
