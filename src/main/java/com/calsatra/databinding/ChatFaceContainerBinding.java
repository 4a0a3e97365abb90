/*
 * Holds the face container's bottom view and view pager as final public fields, set once in the
 * constructor. Subclasses pass in the views they found and the count of observed fields.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ChatFaceContainerBinding extends ViewDataBinding {
  @NonNull
  public final com.calsatra.owohim.business.chat.views.BottomView bottomView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager faceViewPager;

  protected ChatFaceContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calsatra.owohim.business.chat.views.BottomView bottomView, ViewPager faceViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.faceViewPager = faceViewPager;
  }
}
