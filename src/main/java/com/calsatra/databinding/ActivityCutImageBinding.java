/*
 * Holds references to eight views of the image-cutting screen, stored in public final fields so
 * callers can use them without lookups. A subclass finds the views and passes them to the
 * constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.browsepictures.view.HackyViewPager;

public abstract class ActivityCutImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView imgCut;

  @NonNull
  public final TextView imgReset;

  @NonNull
  public final TextView imgSticker;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final HackyViewPager viewPager;

  protected ActivityCutImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, TextView imgCut, TextView imgReset, TextView imgSticker,
      ConstraintLayout layoutTop, TextView tvIndex, TextView tvNext, HackyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgCut = imgCut;
    this.imgReset = imgReset;
    this.imgSticker = imgSticker;
    this.layoutTop = layoutTop;
    this.tvIndex = tvIndex;
    this.tvNext = tvNext;
    this.viewPager = viewPager;
  }
}
