/*
 * Holds references to the home page header's views. These are text fields for address, date, title
 * and total, a Banner, an event cover and an event list, and four quick buttons each split into an
 * icon and a label. It also holds a goods list, a RowLayout named allGoods, two MagicIndicators,
 * mask and pic images, and a Barrier. NewFirstPageBinding embeds this type as its head field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.ralvotro.arch.ui.views.RowLayout;
import com.ralvotro.arch.ui.views.StateButton;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class NewFirstPageHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final RowLayout allGoods;

  @NonNull
  public final Banner banner;

  /**
   * A ConstraintLayout helper that draws nothing. It takes its position from the views it
   * references, and views constrained to it move with them.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView date;

  @NonNull
  public final QMUIRelativeLayout eventCover;

  @NonNull
  public final RecyclerView eventList;

  /**
   * Quick buttons come in numbered pairs: fastBtnIv1 with fastBtnTv1, and so on up to 4. The
   * number links the icon to its label.
   */
  @NonNull
  public final ImageView fastBtnIv1;

  @NonNull
  public final TextView fastBtnTv1;

  @NonNull
  public final ImageView fastBtnIv2;

  @NonNull
  public final TextView fastBtnTv2;

  @NonNull
  public final ImageView fastBtnIv3;

  @NonNull
  public final TextView fastBtnTv3;

  @NonNull
  public final ImageView fastBtnIv4;

  @NonNull
  public final TextView fastBtnTv4;

  @NonNull
  public final RecyclerView goodsList;

  /**
   * A StateButton, separate from the four fastBtn icon and label pairs.
   */
  @NonNull
  public final StateButton iconBtn4;

  /**
   * Header indicators are ind and ind2, distinct from the ind2 field on NewFirstPageBinding.
   */
  @NonNull
  public final MagicIndicator ind;

  @NonNull
  public final MagicIndicator ind2;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Takes 23 views in declaration order. A subclass passing them in a different order would put,
   * for example, fastBtnTv2 into fastBtnIv3's slot, which the compiler only catches where the
   * types differ.
   */
  protected NewFirstPageHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, RowLayout allGoods, Banner banner, Barrier barrier, TextView date, QMUIRelativeLayout eventCover, RecyclerView eventList, ImageView fastBtnIv1, TextView fastBtnTv1, ImageView fastBtnIv2, TextView fastBtnTv2, ImageView fastBtnIv3, TextView fastBtnTv3, ImageView fastBtnIv4, TextView fastBtnTv4, RecyclerView goodsList, StateButton iconBtn4, MagicIndicator ind, MagicIndicator ind2, ImageView mask, ImageView pic, TextView title, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.allGoods = allGoods;
    this.banner = banner;
    this.barrier = barrier;
    this.date = date;
    this.eventCover = eventCover;
    this.eventList = eventList;
    this.fastBtnIv1 = fastBtnIv1;
    this.fastBtnTv1 = fastBtnTv1;
    this.fastBtnIv2 = fastBtnIv2;
    this.fastBtnTv2 = fastBtnTv2;
    this.fastBtnIv3 = fastBtnIv3;
    this.fastBtnTv3 = fastBtnTv3;
    this.fastBtnIv4 = fastBtnIv4;
    this.fastBtnTv4 = fastBtnTv4;
    this.goodsList = goodsList;
    this.iconBtn4 = iconBtn4;
    this.ind = ind;
    this.ind2 = ind2;
    this.mask = mask;
    this.pic = pic;
    this.title = title;
    this.total = total;
  }
}
