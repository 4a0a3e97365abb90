/*
 * Declares an abstract binding that exposes a single TextView, subjectText, from its layout and
 * declares no bindable variables; the constructor is the only place the field is set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPopArticleSubjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView subjectText;

  protected ItemPopArticleSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subjectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectText = subjectText;
  }
}
