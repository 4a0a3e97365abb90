/*
 * Gives callers field access to the views of the media rows layout: a GridView named medias and
 * two others. The constructor stores them once and they are never reassigned.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.GridView;

public abstract class MediaRowsBinding extends ViewDataBinding {
  @NonNull
  public final TextView m;

  @NonNull
  public final GridView medias;

  @NonNull
  public final View y;

  /**
   * Argument order must match the casts in MediaRowsBindingImpl, where slots 1, 2 and 3 feed these
   * three fields.
   */
  protected MediaRowsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView m, GridView medias, View y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.m = m;
    this.medias = medias;
    this.y = y;
  }
}
