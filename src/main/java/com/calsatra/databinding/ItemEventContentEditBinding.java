/*
 * Base type for an editable row that exposes an EditText as content and a view as del, stored as
 * the subclass passes them; it declares no variables.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEventContentEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final View del;

  protected ItemEventContentEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText content, View del) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.del = del;
  }
}
