/*
 * Declares a goods row binding that carries one Product variable. setGoods is left to subclasses,
 * and getGoods returns whatever mGoods holds, which is null until something assigns it.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.response.Product;

public abstract class ItemGoodsBinding extends ViewDataBinding {
  @Bindable
  protected Product mGoods;

  protected ItemGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGoods(@Nullable Product goods);

  @Nullable
  public Product getGoods() {
    return mGoods;
  }
}
