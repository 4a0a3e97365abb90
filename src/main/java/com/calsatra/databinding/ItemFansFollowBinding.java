/*
 * Holds typed references to the five views of a follower list row: an avatar image, two state
 * buttons, a photo set view and a user name text. A subclass finds these views in the inflated
 * layout and passes them to the constructor, which stores each one in a final field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.CrescentMoonPhotoSetView;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class ItemFansFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final StateButton btn1;

  @NonNull
  public final StateButton btn2;

  @NonNull
  public final CrescentMoonPhotoSetView photoSetView;

  @NonNull
  public final TextView tvUserName;

  protected ItemFansFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, StateButton btn1, StateButton btn2, CrescentMoonPhotoSetView photoSetView, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.photoSetView = photoSetView;
    this.tvUserName = tvUserName;
  }
}
