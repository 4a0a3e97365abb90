package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.owohim.business.room.GroupRoomBo;
import com.ralvotro.arch.ui.views.RowLayout;

/**
 * Holds the views of the group details screen, plus the room info set through setDetailInfo.
 */
public abstract class GroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RowLayout checkRow;

  @NonNull
  public final RowLayout cleanHistoryRow;

  @NonNull
  public final TextView dissolveText;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final RowLayout forbidVoiceRow;

  @NonNull
  public final RowLayout headRow;

  @NonNull
  public final RowLayout infoRow;

  @NonNull
  public final RowLayout memberRow;

  @NonNull
  public final RecyclerView memberListView;

  @NonNull
  public final RowLayout nameRow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RowLayout noticeRow;

  @NonNull
  public final RowLayout roomTopRow;

  @NonNull
  public final RowLayout searchHistoryRow;

  @NonNull
  public final LinearLayout topView;

  /**
   * Set only through setDetailInfo and may be null.
   */
  @Bindable
  protected GroupRoomBo mDetailInfo;

  /**
   * Views must be passed in this order. The subclass reads them from fixed slots of its bindings
   * array, so any reordering here and there must be done together.
   */
  protected GroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout checkRow, RowLayout cleanHistoryRow, TextView dissolveText, TextView expandText,
      RowLayout forbidVoiceRow, RowLayout headRow, RowLayout infoRow, RowLayout memberRow,
      RecyclerView memberListView, RowLayout nameRow, NestedScrollView nestedScrollView,
      RowLayout noticeRow, RowLayout roomTopRow, RowLayout searchHistoryRow,
      LinearLayout topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkRow = checkRow;
    this.cleanHistoryRow = cleanHistoryRow;
    this.dissolveText = dissolveText;
    this.expandText = expandText;
    this.forbidVoiceRow = forbidVoiceRow;
    this.headRow = headRow;
    this.infoRow = infoRow;
    this.memberRow = memberRow;
    this.memberListView = memberListView;
    this.nameRow = nameRow;
    this.nestedScrollView = nestedScrollView;
    this.noticeRow = noticeRow;
    this.roomTopRow = roomTopRow;
    this.searchHistoryRow = searchHistoryRow;
    this.topView = topView;
  }

  /**
   * Accepts null; the implementation stores the value as given.
   */
  public abstract void setDetailInfo(@Nullable GroupRoomBo detailInfo);
}
