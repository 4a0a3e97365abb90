/*
 * Holds typed references to a layout with a bar view, a constraint-layout title row with an avatar
 * and name and time text, an edit-text-count field, and an editable text view. Callers read the
 * public final fields directly. The constructor fills them after passing the binding component,
 * root and observed field count to the base class.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.EditTextCount;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class GroupNoticeAndInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView editTv;

  @NonNull
  public final EditTextCount etc;

  @NonNull
  public final QMUIRadiusImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final BarView titleView;

  protected GroupNoticeAndInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView editTv, EditTextCount etc, QMUIRadiusImageView avatar, TextView name, TextView time, ConstraintLayout title, BarView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTv = editTv;
    this.etc = etc;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.title = title;
    this.titleView = titleView;
  }
}
