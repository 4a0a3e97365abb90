/*
 * Holds typed references to a banner row from a layout without bindable variables: four image
 * views, four unread-marker Views and four name text views. The constructor stores the twelve
 * views, in argument order, into public final fields.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeRoomListBannerNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerCircle;

  @NonNull
  public final ImageView bannerDynamic;

  @NonNull
  public final ImageView bannerMatch;

  @NonNull
  public final ImageView bannerNotification;

  @NonNull
  public final View circleUnread;

  @NonNull
  public final View dynamicUnread;

  @NonNull
  public final TextView fastBtn1Name;

  @NonNull
  public final TextView fastBtn2Name;

  @NonNull
  public final TextView fastBtn3Name;

  @NonNull
  public final TextView fastBtn4Name;

  @NonNull
  public final View matchUnread;

  @NonNull
  public final View notificationUnread;

  /**
   * The arguments run four ImageViews, then two Views, four TextViews and two more Views. Within
   * each same-typed run, a swapped argument still compiles but lands in the wrong field.
   */
  protected IncludeRoomListBannerNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerCircle, ImageView bannerDynamic, ImageView bannerMatch, ImageView bannerNotification, View circleUnread, View dynamicUnread, TextView fastBtn1Name, TextView fastBtn2Name, TextView fastBtn3Name, TextView fastBtn4Name, View matchUnread, View notificationUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCircle = bannerCircle;
    this.bannerDynamic = bannerDynamic;
    this.bannerMatch = bannerMatch;
    this.bannerNotification = bannerNotification;
    this.circleUnread = circleUnread;
    this.dynamicUnread = dynamicUnread;
    this.fastBtn1Name = fastBtn1Name;
    this.fastBtn2Name = fastBtn2Name;
    this.fastBtn3Name = fastBtn3Name;
    this.fastBtn4Name = fastBtn4Name;
    this.matchUnread = matchUnread;
    this.notificationUnread = notificationUnread;
  }
}
