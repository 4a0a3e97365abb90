/*
 * Binding base type holding four views located by the subclass: back as a plain View, relative and
 * searchResult as TextViews, and searchEt as an EditText. The constructor only stores them after
 * ViewDataBinding is set up.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PublishSearchHeadBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final TextView relative;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchResult;

  protected PublishSearchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, View back, TextView relative, EditText searchEt, TextView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.relative = relative;
    this.searchEt = searchEt;
    this.searchResult = searchResult;
  }
}
