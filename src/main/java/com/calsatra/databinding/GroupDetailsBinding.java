/*
 * Holds the public view fields of a screen built from RowLayouts, TextViews, a RecyclerView, a
 * NestedScrollView and a LinearLayout, plus one bindable GroupRoomBo. The constructor sets the
 * view fields once from views the subclass locates. The room value lives in mDetailInfo: the
 * subclass's setter writes it and getDetailInfo reads it back.
 */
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

public abstract class GroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RowLayout check;

  @NonNull
  public final RowLayout cleanHistory;

  @NonNull
  public final TextView dissolve;

  @NonNull
  public final TextView expand;

  @NonNull
  public final RowLayout forbidVoice;

  @NonNull
  public final RowLayout head;

  @NonNull
  public final RowLayout info;

  @NonNull
  public final RowLayout member;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final RowLayout name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RowLayout notice;

  @NonNull
  public final RowLayout roomTop;

  @NonNull
  public final RowLayout searchHistory;

  @NonNull
  public final LinearLayout topView;

  /**
   * Kept here rather than in the subclass so getDetailInfo can return it. It stays null until a
   * setter call supplies a value.
   */
  @Bindable
  protected GroupRoomBo mDetailInfo;

  /**
   * Each parameter is stored unchanged in the field of the same name. The caller decides which
   * mapped view goes to which field, so its argument order must match this signature exactly.
   */
  protected GroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout check, RowLayout cleanHistory, TextView dissolve, TextView expand,
      RowLayout forbidVoice, RowLayout head, RowLayout info, RowLayout member,
      RecyclerView memberList, RowLayout name, NestedScrollView nestedScrollView,
      RowLayout notice, RowLayout roomTop, RowLayout searchHistory,
      LinearLayout topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.cleanHistory = cleanHistory;
    this.dissolve = dissolve;
    this.expand = expand;
    this.forbidVoice = forbidVoice;
    this.head = head;
    this.info = info;
    this.member = member;
    this.memberList = memberList;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.notice = notice;
    this.roomTop = roomTop;
    this.searchHistory = searchHistory;
    this.topView = topView;
  }

  /**
   * Implemented by the subclass, which also decides whether a new value schedules a rebind.
   */
  public abstract void setDetailInfo(@Nullable GroupRoomBo detailInfo);

  @Nullable
  public com.calsatra.owohim.business.room.GroupRoomBo getDetailInfo() {
    return mDetailInfo;
  }
}
