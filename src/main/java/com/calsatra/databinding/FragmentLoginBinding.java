/*
 * Abstract binding for a login layout holding 21 final view references, namely two Buttons, four
 * EditTexts, seven ImageViews, two LinearLayout containers, five TextViews and one View, plus the
 * LoginVM variable that a subclass's setVm stores in mVm.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.LoginVM;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnOtp;

  /**
   * edtOtp, edtPhone, edtPw and edtUser are all EditTexts; because they share a type, only the
   * constructor's positional order decides which input each name holds.
   */
  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPw;

  @NonNull
  public final EditText edtUser;

  @NonNull
  public final ImageView imgPwVisible;

  @NonNull
  public final ImageView ivBtnFb;

  @NonNull
  public final ImageView ivBtnWechat;

  @NonNull
  public final ImageView ivDelOtp;

  @NonNull
  public final ImageView ivDelPhone;

  @NonNull
  public final ImageView ivDelPw;

  @NonNull
  public final ImageView ivDelUid;

  /**
   * phoneLoginLayout and accountLoginLayout are both LinearLayouts but sit far apart in the
   * parameter list, with accountLoginLayout coming after txtMessage, so the subclass must pass
   * each in its own slot.
   */
  @NonNull
  public final LinearLayout phoneLoginLayout;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtForgotPw;

  @NonNull
  public final TextView txtLoginMethod;

  @NonNull
  public final TextView txtPolicy;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final LinearLayout accountLoginLayout;

  @NonNull
  public final View viewBar;

  /**
   * Protected field behind getVm; it stays null until setVm is called, so readers of getVm must
   * handle null.
   */
  @Bindable
  protected LoginVM mVm;

  /**
   * Twenty-one views in this exact order; the super call comes first as Java requires, then each
   * field is stored once and never reassigned.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnOtp, EditText edtOtp, EditText edtPhone, EditText edtPw,
      EditText edtUser, ImageView imgPwVisible, ImageView ivBtnFb, ImageView ivBtnWechat,
      ImageView ivDelOtp, ImageView ivDelPhone, ImageView ivDelPw, ImageView ivDelUid,
      LinearLayout phoneLoginLayout, TextView txtCountryCode, TextView txtForgotPw,
      TextView txtLoginMethod, TextView txtPolicy, TextView txtMessage,
      LinearLayout accountLoginLayout, View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnOtp = btnOtp;
    this.edtOtp = edtOtp;
    this.edtPhone = edtPhone;
    this.edtPw = edtPw;
    this.edtUser = edtUser;
    this.imgPwVisible = imgPwVisible;
    this.ivBtnFb = ivBtnFb;
    this.ivBtnWechat = ivBtnWechat;
    this.ivDelOtp = ivDelOtp;
    this.ivDelPhone = ivDelPhone;
    this.ivDelPw = ivDelPw;
    this.ivDelUid = ivDelUid;
    this.phoneLoginLayout = phoneLoginLayout;
    this.txtCountryCode = txtCountryCode;
    this.txtForgotPw = txtForgotPw;
    this.txtLoginMethod = txtLoginMethod;
    this.txtPolicy = txtPolicy;
    this.txtMessage = txtMessage;
    this.accountLoginLayout = accountLoginLayout;
    this.viewBar = viewBar;
  }

  public abstract void setVm(@Nullable LoginVM vm);

  @Nullable
  public LoginVM getVm() {
    return mVm;
  }
}
