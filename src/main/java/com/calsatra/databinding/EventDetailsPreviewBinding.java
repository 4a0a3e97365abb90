package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.ui.event.Event;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.RowLayout;
import com.ralvotro.arch.ui.views.StateButton;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Abstract base for the event details preview layout. It holds the view references and the bound
 * Event, and a subclass fills them from the inflated hierarchy.
 */
public abstract class EventDetailsPreviewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout attentionLayout;

  @NonNull
  public final StateButton auditStateButton;

  @NonNull
  public final BarView barView;

  @NonNull
  public final FrameLayout buttonPanel;

  @NonNull
  public final FrameLayout closeView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final RecyclerView eventContent;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final FrameLayout maskView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout openMemberLayout;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final LinearLayout petLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final RowLayout rowMember;

  @NonNull
  public final StateButton sameEventButton;

  @NonNull
  public final StateButton sureSendButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView startTimeText;

  /**
   * Event whose getters feed the text views when bindings run. It may be null, and then every
   * bound text is null.
   */
  @Bindable
  protected Event mX;

  /**
   * The view parameters follow the order in which the subclass passes them, not the order of the
   * fields. A change here must be matched in that call.
   */
  protected EventDetailsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtTitle, LinearLayout attentionLl, StateButton auditState, BarView barView,
      FrameLayout btnPanel, FrameLayout closeView, LinearLayout content,
      View divider, LinearLayout endTimeLl, RecyclerView eventContent,
      TagFlowLayout flowLayout, View line, LinearLayout llContent, LinearLayout llPet,
      FrameLayout mask, RecyclerView member, NestedScrollView nestedScrollView,
      LinearLayout openMember, ImageView pic, RowLayout rowMember, StateButton sameEvent,
      TextView startTimeTv, StateButton sureSend) {
    // The subclass passes a local field count of zero because it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = txtTitle;
    this.attentionLayout = attentionLl;
    this.auditStateButton = auditState;
    this.barView = barView;
    this.buttonPanel = btnPanel;
    this.closeView = closeView;
    this.contentLayout = content;
    this.divider = divider;
    this.endTimeLayout = endTimeLl;
    this.eventContent = eventContent;
    this.flowLayout = flowLayout;
    this.lineView = line;
    this.contentContainer = llContent;
    this.petLayout = llPet;
    this.maskView = mask;
    this.memberList = member;
    this.nestedScrollView = nestedScrollView;
    this.openMemberLayout = openMember;
    this.picView = pic;
    this.rowMember = rowMember;
    this.sameEventButton = sameEvent;
    this.startTimeText = startTimeTv;
    this.sureSendButton = sureSend;
  }
}
