/*
 * Declares the abstract binding type that exposes one Event variable and public final handles to
 * twenty-three views of a layout. A subclass constructor supplies every view once, in parameter
 * order, and is responsible for writing mEvent. getEvent only reads back whatever that subclass
 * last stored.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;

public abstract class EventDesBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setter, which notifies property id 2 after each write; it is
     * protected so that setter can reach it.
     */
    @Bindable
    protected Event mEvent;

    /**
     * Every view field is final and set once in the constructor; a field is null only if the
     * subclass passes null for it.
     */
    public final com.google.android.material.appbar.AppBarLayout abl;
    public final TextView headerText;
    public final android.widget.LinearLayout attentionLl;
    public final com.ralvotro.arch.ui.views.BarView barView;
    public final android.widget.ImageView blur;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout cl;
    public final android.widget.LinearLayout contentLl;
    public final android.widget.LinearLayout controlLl;
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView cover;
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctl;
    public final android.view.View divider;
    /**
     * eventContent, member and recyclerView are three separate RecyclerViews, filled from slots
     * 22, 19 and 25 in the subclass.
     */
    public final androidx.recyclerview.widget.RecyclerView eventContent;
    public final com.zhy.view.flowlayout.TagFlowLayout flowLayout;
    public final net.lucode.hackware.magicindicator.MagicIndicator ind;
    public final android.widget.LinearLayout llPet;
    public final com.ralvotro.arch.ui.views.StateMaskLayout mask;
    public final View maskV;
    public final androidx.recyclerview.widget.RecyclerView member;
    public final androidx.core.widget.NestedScrollView nsv;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.ralvotro.arch.ui.views.RowLayout row;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRef;
    public final TextView titleView;

    /**
     * Views are matched to fields purely by position. If a subclass casts its slots in a different
     * order, it stores the wrong view, or fails with a ClassCastException where the types differ.
     */
    protected EventDesBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout abl
        , android.widget.TextView headerText
        , android.widget.LinearLayout attentionLl
        , com.ralvotro.arch.ui.views.BarView barView
        , android.widget.ImageView blur
        , androidx.coordinatorlayout.widget.CoordinatorLayout cl
        , android.widget.LinearLayout contentLl
        , android.widget.LinearLayout controlLl
        , com.qmuiteam.qmui.widget.QMUIRadiusImageView cover
        , com.google.android.material.appbar.CollapsingToolbarLayout ctl
        , android.view.View divider
        , androidx.recyclerview.widget.RecyclerView eventContent
        , com.zhy.view.flowlayout.TagFlowLayout flowLayout
        , net.lucode.hackware.magicindicator.MagicIndicator ind
        , android.widget.LinearLayout llPet
        , com.ralvotro.arch.ui.views.StateMaskLayout mask
        , android.view.View maskV
        , androidx.recyclerview.widget.RecyclerView member
        , androidx.core.widget.NestedScrollView nsv
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.ralvotro.arch.ui.views.RowLayout row
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRef
        , android.widget.TextView titleView
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.abl = abl;
        this.headerText = headerText;
        this.attentionLl = attentionLl;
        this.barView = barView;
        this.blur = blur;
        this.cl = cl;
        this.contentLl = contentLl;
        this.controlLl = controlLl;
        this.cover = cover;
        this.ctl = ctl;
        this.divider = divider;
        this.eventContent = eventContent;
        this.flowLayout = flowLayout;
        this.ind = ind;
        this.llPet = llPet;
        this.mask = mask;
        this.maskV = maskV;
        this.member = member;
        this.nsv = nsv;
        this.recyclerView = recyclerView;
        this.row = row;
        this.smartRef = smartRef;
        this.titleView = titleView;
    }

  /**
   * Null until the subclass setter runs, and null again whenever null is set.
   */
  @Nullable
  public com.calsatra.ui.event.Event getEvent() {
    return mEvent;
  }
}
