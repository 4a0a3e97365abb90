/*
 * Holds the header's four views (two image buttons, a title text view and a subtitle text view)
 * plus five bindable values: left, right and center icons, title and subtitle. The icon and title
 * setters are abstract, so subclasses decide how a new value reaches the views. The getters here
 * only return the stored field.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CommonHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton imgEnd;

  @NonNull
  public final android.widget.ImageButton imgStart;

  @NonNull
  public final android.widget.TextView subtitleView;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * The bindable fields are protected so subclass setters can write them; the getters below read
   * them back.
   */
  @Bindable
  protected Drawable mLeftIcon;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Drawable mRightIcon;

  @Bindable
  protected Drawable mCenterIcon;

  @Bindable
  protected String mSubtitle;

  protected CommonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton imgEnd, android.widget.ImageButton imgStart,
      android.widget.TextView subtitleView, android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEnd = imgEnd;
    this.imgStart = imgStart;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setLeftIcon(@Nullable Drawable leftIcon);

  public abstract void setTitle(@Nullable String title);

  public abstract void setRightIcon(@Nullable Drawable rightIcon);

  public abstract void setCenterIcon(@Nullable Drawable centerIcon);

  @Nullable
  public android.graphics.drawable.Drawable getRightIcon() {
    return mRightIcon;
  }

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @Nullable
  public android.graphics.drawable.Drawable getCenterIcon() {
    return mCenterIcon;
  }

  @Nullable
  public android.graphics.drawable.Drawable getLeftIcon() {
    return mLeftIcon;
  }

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }
}
