/*
 * Holds typed references to a profile-style header: avatar, name and address, fan and following
 * counts, a pet list and not-logged-in prompts, plus one bindable UserInfo variable. setUserInfo
 * is left to subclasses. getUserInfo reads mUserInfo, which stays null until something assigns it.
 * The constructor stores views only and never touches the variable.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.model.UserInfo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class HeaderPersonal30Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clPetLayout;

  @NonNull
  public final TextView goLogin;

  @NonNull
  public final QMUIRadiusImageView ivHead;

  @NonNull
  public final RelativeLayout ivHeadLayout;

  @NonNull
  public final LinearLayout llAlbumLayout;

  @NonNull
  public final LinearLayout llFansLayout;

  @NonNull
  public final LinearLayout llFollowLayout;

  @NonNull
  public final LinearLayout llPersonalCounts;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBossRidesPointsCounts;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotLoginTip;

  @NonNull
  public final TextView tvPets;

  @NonNull
  public final View view;

  @Bindable
  protected UserInfo mUserInfo;

  /**
   * The eighteen views must arrive in field order. In runs of same-typed parameters, such as the
   * four LinearLayouts from llAlbumLayout on or the seven TextViews from tvAddress on, a swapped
   * view compiles but lands in the wrong field.
   */
  protected HeaderPersonal30Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clPetLayout, TextView goLogin, QMUIRadiusImageView ivHead,
      RelativeLayout ivHeadLayout, LinearLayout llAlbumLayout, LinearLayout llFansLayout,
      LinearLayout llFollowLayout, LinearLayout llPersonalCounts, RelativeLayout rlName,
      RecyclerView rvPets, TextView tvAddress, TextView tvBossRidesPointsCounts,
      TextView tvFansCount, TextView tvFollowingCount, TextView tvName, TextView tvNotLoginTip,
      TextView tvPets, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPetLayout = clPetLayout;
    this.goLogin = goLogin;
    this.ivHead = ivHead;
    this.ivHeadLayout = ivHeadLayout;
    this.llAlbumLayout = llAlbumLayout;
    this.llFansLayout = llFansLayout;
    this.llFollowLayout = llFollowLayout;
    this.llPersonalCounts = llPersonalCounts;
    this.rlName = rlName;
    this.rvPets = rvPets;
    this.tvAddress = tvAddress;
    this.tvBossRidesPointsCounts = tvBossRidesPointsCounts;
    this.tvFansCount = tvFansCount;
    this.tvFollowingCount = tvFollowingCount;
    this.tvName = tvName;
    this.tvNotLoginTip = tvNotLoginTip;
    this.tvPets = tvPets;
    this.view = view;
  }

  /**
   * Accepts null; what a null model shows is decided by the subclass.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    // Returns the field as is, so the result is null until a subclass assigns it.
    return mUserInfo;
  }
}
