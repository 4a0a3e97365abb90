package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Quick-match dialog views: clBg, ivClose, rl2 to rl5 and iv1 to iv5. Only iv1 is a
 * CircleImageView, so the subclass must cast its slot to that type.
 */
public abstract class DialogQuickMatchBinding extends ViewDataBinding {
  public final ConstraintLayout clBg;

  public final CircleImageView iv1;

  public final ImageView iv2;

  public final ImageView iv3;

  public final ImageView iv4;

  public final ImageView iv5;

  public final ImageView ivClose;

  public final RelativeLayout rl2;

  public final RelativeLayout rl3;

  public final RelativeLayout rl4;

  public final RelativeLayout rl5;

  public final TextView tvEnterMatch;

  protected DialogQuickMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, CircleImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4,
      ImageView iv5, ImageView ivClose, RelativeLayout rl2, RelativeLayout rl3, RelativeLayout rl4,
      RelativeLayout rl5, TextView tvEnterMatch) {
    // All twelve fields are assigned once here and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivClose = ivClose;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.tvEnterMatch = tvEnterMatch;
  }
}
