/*
 * Holds a final reference to a single RecyclerView, face, set once by the constructor so callers
 * can reach it without looking it up by id.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFaceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView face;

  protected FragmentFaceListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView face) {
    super(_bindingComponent, _root, _localFieldCount);
    this.face = face;
  }
}
