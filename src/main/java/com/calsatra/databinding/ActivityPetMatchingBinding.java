/*
 * Holds the pet-matching screen's views as public final fields, plus a bindable PetMatchingVM. The
 * constructor stores each view the subclass passes in, and getViewModel returns the model the
 * subclass last set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.di.vm.PetMatchingVM;
import com.yuyakaido.android.cardstackview.CardStackView;

public abstract class ActivityPetMatchingBinding extends ViewDataBinding {
  public final ImageView back;

  public final LinearLayout barView;

  public final CardStackView cardStackView;

  public final View emptyLayoutView;

  public final LinearLayout gpsLayout;

  public final ImageView ivChat;

  public final ImageView ivDislike;

  public final ImageView ivFiltrate;

  public final ImageView ivLike;

  public final ConstraintLayout layout;

  public final ConstraintLayout maskLayout;

  public final TextView openGpsButton;

  public final RecyclerView petRv;

  public final TextView textView20;

  public final View unread;

  public final View viewDialogBg;

  @Bindable
  protected PetMatchingVM mViewModel;

  /**
   * The parameters are assigned by position. Passing two views of the same type in the wrong order
   * still compiles but binds the wrong views.
   */
  protected ActivityPetMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout barView, CardStackView cardStackView, View emptyLayoutView,
      LinearLayout gpsLayout, ImageView ivChat, ImageView ivDislike, ImageView ivFiltrate,
      ImageView ivLike, ConstraintLayout layout, ConstraintLayout maskLayout, TextView openGpsButton,
      RecyclerView petRv, TextView textView20, View unread, View viewDialogBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barView = barView;
    this.cardStackView = cardStackView;
    this.emptyLayoutView = emptyLayoutView;
    this.gpsLayout = gpsLayout;
    this.ivChat = ivChat;
    this.ivDislike = ivDislike;
    this.ivFiltrate = ivFiltrate;
    this.ivLike = ivLike;
    this.layout = layout;
    this.maskLayout = maskLayout;
    this.openGpsButton = openGpsButton;
    this.petRv = petRv;
    this.textView20 = textView20;
    this.unread = unread;
    this.viewDialogBg = viewDialogBg;
  }

  /**
   * Returns null until setViewModel has run.
   */
  @Nullable
  public com.calsatra.di.vm.PetMatchingVM getViewModel() {
    return mViewModel;
  }
}
