/*
 * Exposes the two views of a layout, a BarView and an EditText. The subclass constructor sets both
 * once, and no data variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.ui.views.BarView;

public abstract class GroupNameEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText groupName;

  @NonNull
  public final BarView titleView;

  protected GroupNameEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText groupName, BarView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupName = groupName;
    this.titleView = titleView;
  }
}
