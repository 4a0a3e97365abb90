/*
 * Abstract binding for the set-password layout. It holds the confirm button, the two password
 * inputs, the visibility and clear icons, a skip text and a message text view. It also keeps a
 * bindable SetPwVm that the subclass stores through setVm and getVm returns.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.SetPwVm;

public abstract class FragmentSetPwBinding extends ViewDataBinding {
  public final Button btnConfirm;

  public final EditText edtConfirmPw;

  public final EditText edtPassword;

  public final ImageView imgPwVisible;

  public final ImageView imgPwVisible2;

  public final ImageView ivDelConfirmPw;

  public final ImageView ivDelPw;

  public final TextView txtSkip;

  public final TextView txt;

  @Bindable
  protected SetPwVm mVm;

  protected FragmentSetPwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText edtConfirmPw, EditText edtPassword, ImageView imgPwVisible,
      ImageView imgPwVisible2, ImageView ivDelConfirmPw, ImageView ivDelPw, TextView txtSkip,
      TextView txt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.edtConfirmPw = edtConfirmPw;
    this.edtPassword = edtPassword;
    this.imgPwVisible = imgPwVisible;
    this.imgPwVisible2 = imgPwVisible2;
    this.ivDelConfirmPw = ivDelConfirmPw;
    this.ivDelPw = ivDelPw;
    this.txtSkip = txtSkip;
    this.txt = txt;
  }

  /**
   * Returns whatever setVm stored last, or null before the first call.
   */
  public SetPwVm getVm() {
    return mVm;
  }
}
