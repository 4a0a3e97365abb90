/*
 * Holds the bottom sheet layout's two LinearLayout entries, cameraLayout and videoLayout, as
 * public final fields that the protected constructor assigns once, after passing the root and
 * local field count to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBottomSheetOpenCameraBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout videoLayout;

  protected FragmentBottomSheetOpenCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cameraLayout, LinearLayout videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLayout = cameraLayout;
    this.videoLayout = videoLayout;
  }
}
