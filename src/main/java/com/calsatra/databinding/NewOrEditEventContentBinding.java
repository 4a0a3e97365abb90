/*
 * Holds the views of the event content editor: a BarView top bar, an EditTextCount input, a
 * RecyclerView named eventContent, and three StateButtons for inserting a picture, text or video.
 * All of them sit with a NestedScrollView. The constructor stores each reference once in
 * declaration order.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.view.EditTextCount;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class NewOrEditEventContentBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final EditTextCount etc;

  @NonNull
  public final RecyclerView eventContent;

  @NonNull
  public final StateButton insertPic;

  @NonNull
  public final StateButton insertText;

  @NonNull
  public final StateButton insertVideo;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Argument order must match the field order; the three StateButton arguments share a type, so a
   * swap among them would compile and bind the wrong button.
   */
  protected NewOrEditEventContentBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, EditTextCount etc, RecyclerView eventContent, StateButton insertPic, StateButton insertText, StateButton insertVideo, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.etc = etc;
    this.eventContent = eventContent;
    this.insertPic = insertPic;
    this.insertText = insertText;
    this.insertVideo = insertVideo;
    this.scrollView = scrollView;
  }
}
