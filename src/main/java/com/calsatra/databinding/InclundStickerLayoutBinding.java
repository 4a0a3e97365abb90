/*
 * Exposes a single NoScrollViewPager from a sticker layout as a final field, assigned once by a
 * subclass constructor; there is no bindable variable.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.view.NoScrollViewPager;

public abstract class InclundStickerLayoutBinding extends ViewDataBinding {
  public final NoScrollViewPager controlVp;

  protected InclundStickerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoScrollViewPager controlVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlVp = controlVp;
  }
}
