package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.ui.views.RowLayout;

/**
 * Plain view handles for the main settings layout. It has no variables and no observed fields.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final RowLayout accRow;

  public final RowLayout feedbackRow;

  public final LinearLayout llSwitchVerLayout;

  public final RowLayout msgRow;

  public final RowLayout ppRow;

  public final TextView switchVerText;

  public final RowLayout sysRow;

  public final RowLayout userAgreementRow;

  public final RowLayout verRow;

  /**
   * Parameters come in alphabetical order, not layout order. Callers pass views by position, so
   * the order must stay in step.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout accRow, RowLayout feedbackRow, LinearLayout llSwitchVerLayout, RowLayout msgRow,
      RowLayout ppRow, TextView switchVerText, RowLayout sysRow, RowLayout userAgreementRow,
      RowLayout verRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accRow = accRow;
    this.feedbackRow = feedbackRow;
    this.llSwitchVerLayout = llSwitchVerLayout;
    this.msgRow = msgRow;
    this.ppRow = ppRow;
    this.switchVerText = switchVerText;
    this.sysRow = sysRow;
    this.userAgreementRow = userAgreementRow;
    this.verRow = verRow;
  }
}
