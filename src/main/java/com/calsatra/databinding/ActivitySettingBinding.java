/*
 * Holds typed references to the rows and version switch views of a settings screen. The concrete
 * subclass passes them to the protected constructor, which only stores them. Nothing here is bound
 * from data, and the subclass in this document reserves zero observable slots.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.ui.views.RowLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final RowLayout acc;

  public final RowLayout feedback;

  public final LinearLayout llSwitchVer;

  public final RowLayout msg;

  public final RowLayout pp;

  public final TextView switchVer;

  public final RowLayout sys;

  public final RowLayout userAgreement;

  public final RowLayout ver;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout acc, RowLayout feedback, LinearLayout llSwitchVer, RowLayout msg,
      RowLayout pp, TextView switchVer, RowLayout sys, RowLayout userAgreement,
      RowLayout ver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acc = acc;
    this.feedback = feedback;
    this.llSwitchVer = llSwitchVer;
    this.msg = msg;
    this.pp = pp;
    this.switchVer = switchVer;
    this.sys = sys;
    this.userAgreement = userAgreement;
    this.ver = ver;
  }
}
