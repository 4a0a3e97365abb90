/*
 * Holds the three rows of a message settings screen, stored by the protected constructor from a
 * concrete subclass. The rows are exposed a second time through getters under other names, and
 * each getter returns the same row object as its field.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.ui.views.RowLayout;

public abstract class ActivitySettingMsgBinding extends ViewDataBinding {
  public final RowLayout pushRow;

  public final RowLayout toneRow;

  public final RowLayout vibrateRow;

  protected ActivitySettingMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout pushRow, RowLayout toneRow, RowLayout vibrateRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushRow = pushRow;
    this.toneRow = toneRow;
    this.vibrateRow = vibrateRow;
  }

  /** The rows under the names the legacy message settings screen reads them by. */
  public RowLayout getVoip() {
    return pushRow;
  }

  public RowLayout getSound() {
    return toneRow;
  }

  public RowLayout getVibrate() {
    return vibrateRow;
  }
}
