/*
 * Declares the phone number change screen's views: the bar, the old number and area code labels,
 * the new number and code inputs, the code request label and the confirm button, plus one bindable
 * UpdatePhoneVM. The concrete binding fills the fields through the constructor and stores the
 * model via setVm; getVm returns it, or null before one is set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.UpdatePhoneVM;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityUpdatePhoneBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final TextView tvAreaCodeContent;

  /**
   * A Button despite its tv prefix.
   */
  @NonNull
  public final Button tvConfirmUpdate;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvOldPhone;

  @Bindable
  protected UpdatePhoneVM mVm;

  /**
   * Views are taken positionally; adjacent EditText or TextView parameters still compile if
   * swapped, so the subclass must keep this order.
   */
  protected ActivityUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, EditText etCode, EditText etNewPhone, TextView tvAreaCodeContent, Button tvConfirmUpdate, TextView tvGetCode, TextView tvOldPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.etCode = etCode;
    this.etNewPhone = etNewPhone;
    this.tvAreaCodeContent = tvAreaCodeContent;
    this.tvConfirmUpdate = tvConfirmUpdate;
    this.tvGetCode = tvGetCode;
    this.tvOldPhone = tvOldPhone;
  }

  public abstract void setVm(@Nullable UpdatePhoneVM vm);

  @Nullable
  public UpdatePhoneVM getVm() {
    return mVm;
  }
}
