package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;
import com.ralvotro.arch.ui.views.BarView;

/**
 * Holds the views of the circle album layout. All of them are non-null once the binding is built.
 */
public abstract class ActivityCircleAlbumBinding extends ViewDataBinding {

  @NonNull
  public final BarView barView;

  @NonNull
  public final LinearLayout albumListLayout;

  @NonNull
  public final LinearLayout albumGridLayout;

  @NonNull
  public final LinearLayout albumFooterLayout;

  @NonNull
  public final PlaceholderView albumPlaceholder;

  @NonNull
  public final TextView albumTitle;

  /**
   * _localFieldCount is passed through unchanged and sets how many observable slots the subclass
   * may register.
   */
  protected ActivityCircleAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, LinearLayout albumListLayout, LinearLayout albumGridLayout,
      LinearLayout albumFooterLayout, PlaceholderView albumPlaceholder, TextView albumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.albumListLayout = albumListLayout;
    this.albumGridLayout = albumGridLayout;
    this.albumFooterLayout = albumFooterLayout;
    this.albumPlaceholder = albumPlaceholder;
    this.albumTitle = albumTitle;
  }
}
