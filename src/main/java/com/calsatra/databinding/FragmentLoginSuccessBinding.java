/*
 * Holds an ImageView and a TextView as final fields, set once by the protected constructor, which
 * passes the root view and the local field count on to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView txtName;

  protected FragmentLoginSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.txtName = txtName;
  }
}
