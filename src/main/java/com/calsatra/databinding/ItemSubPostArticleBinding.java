/*
 * Abstract binding type that exposes the title and content TextViews and the contentImage
 * ImageView as public final fields, filled once by the subclass constructor from the mapped view
 * array.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubPostArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView title;

  protected ItemSubPostArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, ImageView contentImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentImage = contentImage;
    this.title = title;
  }
}
