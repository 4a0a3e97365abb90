/*
 * Holds three views of the web view layout, a Button, a plain View and a TextView, each fixed by
 * the constructor; no layout variable is declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LibWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final View reconnect;

  @NonNull
  public final TextView text;

  protected LibWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btn, View reconnect, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.reconnect = reconnect;
    this.text = text;
  }
}
