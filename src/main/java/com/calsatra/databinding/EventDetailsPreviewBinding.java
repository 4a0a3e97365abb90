/*
 * Declares the public view handles and the bindable Event variable for a layout that shows one
 * Event, and leaves the lookup and text binding to EventDetailsPreviewBindingImpl. The constructor
 * passes the binding component, root and local field count to ViewDataBinding, then stores each
 * view in a public final field so callers use the views directly instead of calling findViewById.
 * mX is the only data variable here. getX reads it, while writes go through the subclass setter,
 * which also schedules a rebind.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.ui.event.Event;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.RowLayout;
import com.ralvotro.arch.ui.views.StateButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class EventDetailsPreviewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout attentionLl;

  @NonNull
  public final StateButton auditState;

  @NonNull
  public final BarView barView;

  @NonNull
  public final FrameLayout btnPanel;

  @NonNull
  public final FrameLayout closeView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final RecyclerView eventContent;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final RecyclerView member;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout openMember;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final LinearLayout llPet;

  @NonNull
  public final View line;

  @NonNull
  public final RowLayout rowMember;

  @NonNull
  public final StateButton sameEvent;

  @NonNull
  public final StateButton sureSend;

  @NonNull
  public final TextView attention;

  @NonNull
  public final TextView startTimeTv;

  @Bindable
  protected Event mX;

  /**
   * Parameters arrive in the order the subclass passes them, which differs from the order of the
   * field declarations. Each one is assigned to the field of the same name, so any change to this
   * parameter list must be matched in the subclass's super call.
   */
  protected EventDetailsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attention, LinearLayout attentionLl, StateButton auditState, BarView barView,
      FrameLayout btnPanel, FrameLayout closeView, LinearLayout contentLl,
      View divider, LinearLayout endTimeLl, RecyclerView eventContent,
      TagFlowLayout flowLayout, View line, LinearLayout llContent, LinearLayout llPet,
      FrameLayout mask, RecyclerView member, NestedScrollView nestedScrollView,
      LinearLayout openMember, ImageView picView, RowLayout rowMember, StateButton sameEvent,
      TextView startTimeTv, StateButton sureSend) {
    // The parent must be set up before any view field is assigned, as Java requires super to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.attention = attention;
    this.attentionLl = attentionLl;
    this.auditState = auditState;
    this.barView = barView;
    this.btnPanel = btnPanel;
    this.closeView = closeView;
    this.contentLl = contentLl;
    this.divider = divider;
    this.endTimeLl = endTimeLl;
    this.eventContent = eventContent;
    this.flowLayout = flowLayout;
    this.line = line;
    this.llContent = llContent;
    this.llPet = llPet;
    this.mask = mask;
    this.member = member;
    this.nestedScrollView = nestedScrollView;
    this.openMember = openMember;
    this.picView = picView;
    this.rowMember = rowMember;
    this.sameEvent = sameEvent;
    this.startTimeTv = startTimeTv;
    this.sureSend = sureSend;
  }

  /**
   * Returns the field as stored, which is null until the subclass setter has been called with a
   * value.
   */
  @Nullable
  public com.calsatra.ui.event.Event getX() {
    return mX;
  }
}
