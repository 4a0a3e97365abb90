/*
 * Holds final references to the quick-match dialog's background, five avatar images, four
 * RelativeLayout wrappers, close button and enter-match text, all set once by the subclass
 * constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogQuickMatchBinding extends ViewDataBinding {
  public final ConstraintLayout clBg;

  /**
   * The only avatar typed as CircleImageView; the other four are plain ImageViews.
   */
  public final CircleImageView avatarImage1;

  public final ImageView avatarImage2;

  public final ImageView avatarImage3;

  public final ImageView avatarImage4;

  public final ImageView avatarImage5;

  public final ImageView ivClose;

  /**
   * The wrappers run from rl2 to rl5; there is no rl1 to match avatarImage1.
   */
  public final RelativeLayout rl2;

  public final RelativeLayout rl3;

  public final RelativeLayout rl4;

  public final RelativeLayout rl5;

  public final TextView tvEnterMatch;

  /**
   * Takes twelve views in a fixed order, which the subclass follows even though it reads its slots
   * out of order.
   */
  protected DialogQuickMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, CircleImageView avatarImage1, ImageView avatarImage2, ImageView avatarImage3, ImageView avatarImage4,
      ImageView avatarImage5, ImageView ivClose, RelativeLayout rl2, RelativeLayout rl3, RelativeLayout rl4,
      RelativeLayout rl5, TextView tvEnterMatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
    this.avatarImage3 = avatarImage3;
    this.avatarImage4 = avatarImage4;
    this.avatarImage5 = avatarImage5;
    this.ivClose = ivClose;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.tvEnterMatch = tvEnterMatch;
  }
}
