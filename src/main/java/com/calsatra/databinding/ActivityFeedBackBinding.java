/*
 * Declares the feedback screen's views as public final fields, assigned once through the protected
 * constructor from views that a subclass locates, and holds a bindable FeedBackVM. None of these
 * views is a nested binding, so, unlike the sticker pack binding, nothing is registered as
 * contained.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.di.vm.FeedBackVM;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final EditText inputFeedback;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout imagesLayout;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button tvConfirmUpdate;

  @NonNull
  public final TextView textFeedBack;

  @NonNull
  public final TextView textFeedBackDes;

  @NonNull
  public final TextView textLink;

  @NonNull
  public final TextView textLinkDes;

  /**
   * Protected so a subclass can store the model it binds; marked bindable so a change of model can
   * be announced to property listeners.
   */
  @Bindable
  protected FeedBackVM mViewModel;

  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, EditText inputFeedback, ConstraintLayout contentLayout,
      ConstraintLayout imagesLayout, View line, RecyclerView recyclerView, Button tvConfirmUpdate,
      TextView textFeedBack, TextView textFeedBackDes, TextView textLink, TextView textLinkDes) {
    // localFieldCount sizes the parent's table of observed-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.inputFeedback = inputFeedback;
    this.contentLayout = contentLayout;
    this.imagesLayout = imagesLayout;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tvConfirmUpdate = tvConfirmUpdate;
    this.textFeedBack = textFeedBack;
    this.textFeedBackDes = textFeedBackDes;
    this.textLink = textLink;
    this.textLinkDes = textLinkDes;
  }
}
