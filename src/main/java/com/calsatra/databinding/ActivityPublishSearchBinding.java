package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the publish search layout: an included search head binding and the result list.
 */
public abstract class ActivityPublishSearchBinding extends ViewDataBinding {
  public final PublishSearchHeadBinding publishSearchHead;

  public final RecyclerView searchRecyclerView;

  protected ActivityPublishSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PublishSearchHeadBinding publishSearchHead, RecyclerView searchRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishSearchHead = publishSearchHead;
    // Registered as a child so it follows this binding's rebinds and lifecycle owner.
    setContainedBinding(this.publishSearchHead);
    this.searchRecyclerView = searchRecyclerView;
  }
}
