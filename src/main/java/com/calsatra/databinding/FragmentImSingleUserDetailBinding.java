/*
 * Abstract binding holding eleven final view references of one layout: four RowLayout rows, a
 * BarView, three ImageViews, two TextViews and a plain background View, all stored once by the
 * constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.RowLayout;

public abstract class FragmentImSingleUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addMemberIv;

  @NonNull
  public final RowLayout clearRecordRow;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RowLayout notDisturbRow;

  @NonNull
  public final RowLayout searchHistoryRow;

  /**
   * title is a TextView and titleView is the BarView; they are two separate views, so code setting
   * text must use title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final BarView titleView;

  @NonNull
  public final RowLayout topChatRow;

  @NonNull
  public final ImageView userFace;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View viewDialogBg;

  /**
   * Parameters arrive in the order of the subclass's casts; swapping two of the same type, such as
   * two of the four RowLayouts, compiles yet wires a name to the wrong row.
   */
  protected FragmentImSingleUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addMemberIv, RowLayout clearRecordRow, ImageView leftIcon, RowLayout notDisturbRow, RowLayout searchHistoryRow, TextView title, BarView titleView, RowLayout topChatRow, ImageView userFace, TextView userName, View viewDialogBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMemberIv = addMemberIv;
    this.clearRecordRow = clearRecordRow;
    this.leftIcon = leftIcon;
    this.notDisturbRow = notDisturbRow;
    this.searchHistoryRow = searchHistoryRow;
    this.title = title;
    this.titleView = titleView;
    this.topChatRow = topChatRow;
    this.userFace = userFace;
    this.userName = userName;
    this.viewDialogBg = viewDialogBg;
  }
}
