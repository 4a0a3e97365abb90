package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;

/**
 * Holds the barView and editTitle views plus an Event mViewModel; subclasses fill the view fields
 * once, in the constructor.
 */
public abstract class NewOrEditTitleBinding extends ViewDataBinding {

    protected NewOrEditTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ralvotro.arch.ui.views.BarView barView
        , com.calsatra.view.EditTextCount editTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.editTitle = editTitle;
    }
    @Bindable
    protected Event mViewModel;

    public final com.ralvotro.arch.ui.views.BarView barView;
    public final com.calsatra.view.EditTextCount editTitle;

  @Nullable
  public com.calsatra.ui.event.Event getViewModel() {
    return mViewModel;
  }
}
