/*
 * Holds the search list and the binding of an included search header for a publish search screen.
 * The constructor stores both and registers the header as a binding contained by this one.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPublishSearchBinding extends ViewDataBinding {
  public final PublishSearchHeadBinding headSearch;

  public final RecyclerView rv;

  protected ActivityPublishSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PublishSearchHeadBinding headSearch, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headSearch = headSearch;
    setContainedBinding(this.headSearch);
    this.rv = rv;
  }
}
