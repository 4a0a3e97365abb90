/*
 * Base for the my event list binding. It holds the bar view, tab row, tab indicator and view pager
 * as public final fields, filled once by the subclass constructor after ViewDataBinding receives
 * the binding component, the root view and the count of observed local fields.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyEventListBinding extends ViewDataBinding {
    @NonNull
    public final com.ralvotro.arch.ui.views.BarView barView;
    @NonNull
    public final android.widget.LinearLayout llTab;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator tab;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Takes views the subclass has already found; it does no lookup itself.
     */
    protected FragmentMyEventListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull com.ralvotro.arch.ui.views.BarView barView
        , @NonNull android.widget.LinearLayout llTab
        , @NonNull net.lucode.hackware.magicindicator.MagicIndicator tab
        , @NonNull androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.llTab = llTab;
        this.tab = tab;
        this.viewPager = viewPager;
    }

}
