/*
 * Abstract binding base holding a bar view, three EditText inputs with their text labels, a plain
 * divider view, a button and a text view, all set once by the subclass constructor. It also keeps
 * two @Bindable UpdatePwdVM fields. getVm returns mVm, and storing a view model is left to the
 * subclass's setVm.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.UpdatePwdVM;

public abstract class ActivityUpdatePwdBinding extends ViewDataBinding {
    public final com.ralvotro.arch.ui.views.BarView barView;
    public final android.widget.TextView oldPwdLabel;
    public final android.widget.TextView bindPhoneTitle;
    public final android.widget.EditText oldPwdInput;
    public final android.widget.TextView inputCodeTitle;
    public final android.widget.EditText newPwdInput;
    public final android.widget.TextView inputNewPwdAgainTitle;
    public final android.widget.EditText confirmPwdInput;
    public final android.widget.TextView inputNewPwdTitle;
    public final android.view.View line3;
    public final android.widget.Button tvConfirmUpdate;
    public final android.widget.TextView tvGetCode;
    /**
     * getVm does not return this field; it reads mVm.
     */
    @Bindable
    protected UpdatePwdVM mViewModel;

    @Bindable
  protected com.calsatra.di.vm.UpdatePwdVM mVm;

  protected ActivityUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralvotro.arch.ui.views.BarView barView
        , android.widget.TextView oldPwdLabel
        , android.widget.TextView bindPhoneTitle
        , android.widget.EditText oldPwdInput
        , android.widget.TextView inputCodeTitle
        , android.widget.EditText newPwdInput
        , android.widget.TextView inputNewPwdAgainTitle
        , android.widget.EditText confirmPwdInput
        , android.widget.TextView inputNewPwdTitle
        , android.view.View line3
        , android.widget.Button tvConfirmUpdate
        , android.widget.TextView tvGetCode
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register by index.
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.oldPwdLabel = oldPwdLabel;
        this.bindPhoneTitle = bindPhoneTitle;
        this.oldPwdInput = oldPwdInput;
        this.inputCodeTitle = inputCodeTitle;
        this.newPwdInput = newPwdInput;
        this.inputNewPwdAgainTitle = inputNewPwdAgainTitle;
        this.confirmPwdInput = confirmPwdInput;
        this.inputNewPwdTitle = inputNewPwdTitle;
        this.line3 = line3;
        this.tvConfirmUpdate = tvConfirmUpdate;
        this.tvGetCode = tvGetCode;
    }

  /**
   * getVm reflects a value passed here only if the implementation assigns it to mVm. The
   * annotation allows null.
   */
  public abstract void setVm(@Nullable com.calsatra.di.vm.UpdatePwdVM vm);

  /**
   * Returns null until a view model has been stored in mVm.
   */
  @Nullable
  public com.calsatra.di.vm.UpdatePwdVM getVm() {
    return mVm;
  }
}
