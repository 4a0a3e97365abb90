/*
 * Holds the bindings of two included layouts, etPanel and facePanel, each set once by the
 * constructor, so callers reach the included views through those child bindings.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFaceClickBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommentLayoutEtBinding etPanel;

  @NonNull
  public final ChatFaceContainerBinding facePanel;

  protected FragmentFaceClickBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewCommentLayoutEtBinding etPanel, ChatFaceContainerBinding facePanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPanel = etPanel;
    this.facePanel = facePanel;
  }
}
