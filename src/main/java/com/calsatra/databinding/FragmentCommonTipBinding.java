/*
 * Declares the view-facing half of the common tip screen's binding. Seven final fields hold the
 * bindings of included tip layouts, and a bindable CommonTipVM field holds the screen's model. A
 * concrete subclass supplies the child bindings to the constructor, which stores each one and
 * registers it as contained by this binding. The subclass is the only writer of mViewModel, and
 * getViewModel returns whatever was last set, which is null until then.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.CommonTipVM;

public abstract class FragmentCommonTipBinding extends ViewDataBinding {

  public final LayoutChatMatchSuccessTipBinding layoutChatMatchSuccessTip;

  public final LayoutMatchSuccessDialogBinding layoutMatchSuccessDialog;

  public final LayoutNoPetForAddPetTipBinding layoutNoPetForAddPetTip;

  public final LayoutNoPetForReadFinishTipBinding layoutNoPetForReadFinishTip;

  public final LayoutPetNotOpenMatchingReadFinishTipBinding layoutPetNotOpenMatchingReadFinishTip;

  public final LayoutPetNotOpenMatchingToOpenTipBinding layoutPetNotOpenMatchingToOpenTip;

  public final LayoutPetReadFinishCountDownTipBinding layoutPetReadFinishCountDownTip;

  @Bindable
  protected CommonTipVM mViewModel;

  /**
   * After the local field count, the parameters run in alphabetical order of field name, so a
   * subclass must pass each child binding in its matching slot rather than in layout order.
   */
  protected FragmentCommonTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutChatMatchSuccessTipBinding layoutChatMatchSuccessTip,
      LayoutMatchSuccessDialogBinding layoutMatchSuccessDialog,
      LayoutNoPetForAddPetTipBinding layoutNoPetForAddPetTip,
      LayoutNoPetForReadFinishTipBinding layoutNoPetForReadFinishTip,
      LayoutPetNotOpenMatchingReadFinishTipBinding layoutPetNotOpenMatchingReadFinishTip,
      LayoutPetNotOpenMatchingToOpenTipBinding layoutPetNotOpenMatchingToOpenTip,
      LayoutPetReadFinishCountDownTipBinding layoutPetReadFinishCountDownTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutChatMatchSuccessTip = layoutChatMatchSuccessTip;
    // Each store is paired with setContainedBinding, which marks the child as contained by this
    // binding so the child's rebind requests are handled through this one.
    setContainedBinding(this.layoutChatMatchSuccessTip);
    this.layoutMatchSuccessDialog = layoutMatchSuccessDialog;
    setContainedBinding(this.layoutMatchSuccessDialog);
    this.layoutNoPetForAddPetTip = layoutNoPetForAddPetTip;
    setContainedBinding(this.layoutNoPetForAddPetTip);
    this.layoutNoPetForReadFinishTip = layoutNoPetForReadFinishTip;
    setContainedBinding(this.layoutNoPetForReadFinishTip);
    this.layoutPetNotOpenMatchingReadFinishTip = layoutPetNotOpenMatchingReadFinishTip;
    setContainedBinding(this.layoutPetNotOpenMatchingReadFinishTip);
    this.layoutPetNotOpenMatchingToOpenTip = layoutPetNotOpenMatchingToOpenTip;
    setContainedBinding(this.layoutPetNotOpenMatchingToOpenTip);
    this.layoutPetReadFinishCountDownTip = layoutPetReadFinishCountDownTip;
    setContainedBinding(this.layoutPetReadFinishCountDownTip);
  }

  public CommonTipVM getViewModel() {
    return mViewModel;
  }
}
