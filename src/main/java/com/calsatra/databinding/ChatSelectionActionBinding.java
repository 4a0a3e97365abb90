/*
 * Holds the selection action bar's three text views (copy, delete and forward) as final public
 * fields, set once from constructor arguments in that order. All three share one type, so passing
 * them in another order compiles and binds the wrong fields.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatSelectionActionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView selectionCopy;

  @NonNull
  public final android.widget.TextView selectionDelete;

  @NonNull
  public final android.widget.TextView selectionForward;

  protected ChatSelectionActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView selectionCopy, android.widget.TextView selectionDelete,
      android.widget.TextView selectionForward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectionCopy = selectionCopy;
    this.selectionDelete = selectionDelete;
    this.selectionForward = selectionForward;
  }
}
