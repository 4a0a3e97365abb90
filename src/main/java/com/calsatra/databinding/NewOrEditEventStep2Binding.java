/*
 * Holds the views of the second event editing step: an EditTextCount, the eventContent
 * RecyclerView, StateButtons for inserting a picture, text or video and one for preview, and a
 * NestedScrollView. It has no BarView, unlike NewOrEditEventContentBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.view.EditTextCount;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class NewOrEditEventStep2Binding extends ViewDataBinding {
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
  public final StateButton preview;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Four arguments are StateButtons, so their relative order is checked only by position, not by
   * type.
   */
  protected NewOrEditEventStep2Binding(Object _bindingComponent, View _root, int _localFieldCount, EditTextCount etc, RecyclerView eventContent, StateButton insertPic, StateButton insertText, StateButton insertVideo, StateButton preview, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etc = etc;
    this.eventContent = eventContent;
    this.insertPic = insertPic;
    this.insertText = insertText;
    this.insertVideo = insertVideo;
    this.preview = preview;
    this.scrollView = scrollView;
  }
}
