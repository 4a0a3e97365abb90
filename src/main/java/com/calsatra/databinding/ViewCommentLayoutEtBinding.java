/*
 * Abstract holder for a comment input bar: an EditText for the text, a head ImageView, and two
 * plain views for the face and send controls. The constructor keeps each view a subclass passes in
 * as a final public field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCommentLayoutEtBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final View face;

  @NonNull
  public final ImageView head;

  @NonNull
  public final View send;

  protected ViewCommentLayoutEtBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText content, View face, ImageView head, View send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.face = face;
    this.head = head;
    this.send = send;
  }
}
