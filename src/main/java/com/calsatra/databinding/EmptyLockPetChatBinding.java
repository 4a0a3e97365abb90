/*
 * Abstract binding base for an empty-state view with an action button, a rounded head image, a tip
 * title and its container, and three TextImageView labels. It declares no bindable variable and
 * simply keeps final references to the seven views passed to its constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.TextImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class EmptyLockPetChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOpenMatching;

  @NonNull
  public final QMUIRadiusImageView head;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final LinearLayout tipTitleLayout;

  @NonNull
  public final TextImageView breed;

  @NonNull
  public final TextImageView linkBreed;

  @NonNull
  public final TextImageView petBreed;

  /**
   * The argument order ties each view to its field, so callers must follow it exactly.
   */
  protected EmptyLockPetChatBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnOpenMatching, QMUIRadiusImageView head, TextView tipTitle, LinearLayout tipTitleLayout, TextImageView breed, TextImageView linkBreed, TextImageView petBreed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenMatching = btnOpenMatching;
    this.head = head;
    this.tipTitle = tipTitle;
    this.tipTitleLayout = tipTitleLayout;
    this.breed = breed;
    this.linkBreed = linkBreed;
    this.petBreed = petBreed;
  }
}
