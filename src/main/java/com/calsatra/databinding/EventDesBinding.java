package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;

/**
 * Base for the event description layout. It exposes the views as public final fields, filled once
 * by the subclass constructor and never reassigned, and it holds the one bindable variable, an
 * Event.
 */
public abstract class EventDesBinding extends ViewDataBinding {

    /**
     * The subclass reads this in its bind pass. Set it through setEvent so the dirty bit, the
     * change notice and the rebind all follow; writing the field directly skips them.
     */
    @Bindable
    protected Event mEvent;

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final TextView headerText;
    public final android.widget.LinearLayout attentionLayout;
    public final com.ralvotro.arch.ui.views.BarView barView;
    public final android.widget.ImageView blurImage;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout controlLayout;
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView coverImage;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final android.view.View divider;
    public final androidx.recyclerview.widget.RecyclerView eventContentList;
    public final com.zhy.view.flowlayout.TagFlowLayout flowLayout;
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
    public final android.widget.LinearLayout petLayout;
    public final com.ralvotro.arch.ui.views.StateMaskLayout maskLayout;
    public final View maskView;
    public final androidx.recyclerview.widget.RecyclerView memberList;
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.ralvotro.arch.ui.views.RowLayout rowLayout;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
    public final TextView titleView;

    /**
     * The subclass passes the views in exactly this order. Adding, removing or reordering a
     * parameter must change both sides, because views of the same type next to each other would
     * swap without any cast failing. The subclass passes 0 for _localFieldCount, the number of
     * observable fields watched.
     */
    protected EventDesBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.TextView headerText
        , android.widget.LinearLayout attentionLayout
        , com.ralvotro.arch.ui.views.BarView barView
        , android.widget.ImageView blurImage
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout controlLayout
        , com.qmuiteam.qmui.widget.QMUIRadiusImageView coverImage
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.view.View divider
        , androidx.recyclerview.widget.RecyclerView eventContentList
        , com.zhy.view.flowlayout.TagFlowLayout flowLayout
        , net.lucode.hackware.magicindicator.MagicIndicator indicator
        , android.widget.LinearLayout petLayout
        , com.ralvotro.arch.ui.views.StateMaskLayout maskLayout
        , android.view.View maskView
        , androidx.recyclerview.widget.RecyclerView memberList
        , androidx.core.widget.NestedScrollView nestedScrollView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.ralvotro.arch.ui.views.RowLayout rowLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerText = headerText;
        this.attentionLayout = attentionLayout;
        this.barView = barView;
        this.blurImage = blurImage;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.controlLayout = controlLayout;
        this.coverImage = coverImage;
        this.collapsingToolbar = collapsingToolbar;
        this.divider = divider;
        this.eventContentList = eventContentList;
        this.flowLayout = flowLayout;
        this.indicator = indicator;
        this.petLayout = petLayout;
        this.maskLayout = maskLayout;
        this.maskView = maskView;
        this.memberList = memberList;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.rowLayout = rowLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleView = titleView;
    }
}
