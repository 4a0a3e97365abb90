/*
 * Abstract header binding that exposes a ViewPager, an indicator, a follow StateButton, an
 * ImageView, two TextViews and an included ItemSubPostContentBinding, and holds one bindable
 * PostData variable. The constructor stores the views and registers the included binding as
 * contained so its changes are observed. setData is left to the concrete class, and getData
 * returns whatever mData last held.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.calsatra.model.PostData;
import com.ralvotro.arch.ui.views.StateButton;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PostDetailHeadBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager banner;

  @NonNull
  public final ItemSubPostContentBinding content;

  @NonNull
  public final TextView date;

  @NonNull
  public final StateButton follow;

  @NonNull
  public final ImageView head;

  @NonNull
  public final MagicIndicator ind;

  @NonNull
  public final TextView name;

  /**
   * Written by the concrete setData, and null until it is set.
   */
  @Bindable
  protected PostData mData;

  protected PostDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager banner, ItemSubPostContentBinding content, TextView date, StateButton follow, ImageView head, MagicIndicator ind, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.content = content;
    setContainedBinding(this.content);
    this.date = date;
    this.follow = follow;
    this.head = head;
    this.ind = ind;
    this.name = name;
  }

  public abstract void setData(@Nullable PostData data);

  @Nullable
  public PostData getData() {
    return mData;
  }
}
