/*
 * Holds five views of the image picker layout in public final fields: a close ImageView, a
 * RecyclerView, a topBar View and two TextViews. A subclass finds them by id and passes them to
 * the constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityImagepickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvFolders;

  @NonNull
  public final TextView tvNext;

  /**
   * The arguments are assigned as given. topBar is typed as a plain View, so callers must cast it
   * themselves to use anything beyond View methods.
   */
  protected ActivityImagepickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgClose, RecyclerView mRecyclerView, View topBar, TextView tvFolders, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.mRecyclerView = mRecyclerView;
    this.topBar = topBar;
    this.tvFolders = tvFolders;
    this.tvNext = tvNext;
  }
}
