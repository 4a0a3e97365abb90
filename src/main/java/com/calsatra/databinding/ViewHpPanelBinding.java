/*
 * Holds seven plain Views from the bound layout: bg, more, four pager views numbered 0 to 3, and
 * unRead. All are typed as View, so callers must cast if they need a subclass, and each is set
 * once in the constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHpPanelBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final View more;

  @NonNull
  public final View pager0;

  @NonNull
  public final View pager1;

  @NonNull
  public final View pager2;

  @NonNull
  public final View pager3;

  @NonNull
  public final View unRead;

  protected ViewHpPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, View bg, View more, View pager0, View pager1, View pager2, View pager3, View unRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.more = more;
    this.pager0 = pager0;
    this.pager1 = pager1;
    this.pager2 = pager2;
    this.pager3 = pager3;
    this.unRead = unRead;
  }
}
