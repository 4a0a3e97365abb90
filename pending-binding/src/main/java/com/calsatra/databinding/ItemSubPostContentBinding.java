package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.EllipsisView;

public abstract class ItemSubPostContentBinding extends ViewDataBinding {
  @NonNull
  public final EllipsisView contentEllipsis;

  @NonNull
  public final LinearLayout flowLayout;

  @NonNull
  public final View like;

  @NonNull
  public final TextView whoLike;

  protected ItemSubPostContentBinding(Object _bindingComponent, View _root, int _localFieldCount, EllipsisView contentEllipsis, LinearLayout flowLayout, View like, TextView whoLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEllipsis = contentEllipsis;
    this.flowLayout = flowLayout;
    this.like = like;
    this.whoLike = whoLike;
  }
}
