/*
 * Holds ten views, among them an app bar, a collapsing toolbar, a refresh layout, a MagicIndicator
 * and a ViewPager, together with an included HeaderPersonal30Binding and a bindable PersonlVM30
 * view model. A subclass supplies every view once through the constructor, which also links the
 * included binding to this one.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PersonalPageBinding extends ViewDataBinding {

    protected PersonalPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout abl
        , com.ralvotro.arch.ui.views.BarView barView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , HeaderPersonal30Binding head
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , com.qmuiteam.qmui.widget.QMUIRadiusImageView iv
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView tv
        , android.widget.TextView tvChat
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abl = abl;
        this.barView = barView;
        this.coordinatorLayout = coordinatorLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.head = head;
        // Records this binding as head's container, so a rebind that head requests is routed
        // through this binding instead of being scheduled alone. It must follow the assignment so
        // that it acts on the stored head.
        setContainedBinding(this.head);
        this.magicIndicator = magicIndicator;
        this.iv = iv;
        this.refreshLayout = refreshLayout;
        this.tv = tv;
        this.tvChat = tvChat;
        this.viewPager = viewPager;
    }
    @Bindable
    protected com.calsatra.di.vm.PersonlVM30 viewModel;

    public com.calsatra.di.vm.PersonlVM30 getViewModel() {
        return viewModel;
    }

    public final com.google.android.material.appbar.AppBarLayout abl;
    public final com.ralvotro.arch.ui.views.BarView barView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final HeaderPersonal30Binding head;
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView iv;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView tv;
    public final android.widget.TextView tvChat;
    public final androidx.viewpager.widget.ViewPager viewPager;
}
