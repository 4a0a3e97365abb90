/*
 * Holds typed references to every view of a publish screen layout, so callers can reach the views
 * without looking them up. A concrete subclass finds the views and passes them to the protected
 * constructor, which only stores them. Two of the fields are bindings for included layouts rather
 * than views. The constructor links each of those to this binding as its container, so their
 * rebinding is driven from here.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.view.SelectionEditText;
import com.ralvotro.arch.ui.views.BarView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPublish2Binding extends ViewDataBinding {
  public final TextView addFriend;

  public final TextView tvAddHashTag;

  public final ImageView back;

  public final BarView barView;

  public final ImageView bg;

  public final LinearLayout bottomBg;

  public final LinearLayout btnL;

  public final LinearLayout contentLayout;

  public final SelectionEditText editText;

  public final TagFlowLayout flowLayout;

  public final LinearLayout llPetContainer;

  public final TextView tvLocation;

  public final RecyclerView rvPet;

  public final RecyclerView picRv;

  public final TextView publish;

  public final CircleImageView publishHead;

  public final IvVideoHorizontalBinding videoHorizontal;

  public final IvVideoVerticalBinding videoVertical;

  public final TextView visibleTv;

  /**
   * Parameters arrive in a different order from the field declarations: contentLayout follows
   * llPetContainer, and tvAddHashTag comes late. A subclass must match this parameter list, not
   * the field list. _localFieldCount is the number of observable slots the base class reserves.
   */
  protected ActivityPublish2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFriend, ImageView back, BarView barView, ImageView bg, LinearLayout bottomBg,
      LinearLayout btnL, SelectionEditText editText, TagFlowLayout flowLayout,
      LinearLayout llPetContainer, LinearLayout contentLayout, RecyclerView picRv,
      TextView publish, CircleImageView publishHead, RecyclerView rvPet,
      TextView tvAddHashTag, TextView tvLocation, IvVideoHorizontalBinding videoHorizontal,
      IvVideoVerticalBinding videoVertical, TextView visibleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.back = back;
    this.barView = barView;
    this.bg = bg;
    this.bottomBg = bottomBg;
    this.btnL = btnL;
    this.editText = editText;
    this.flowLayout = flowLayout;
    this.llPetContainer = llPetContainer;
    this.contentLayout = contentLayout;
    this.picRv = picRv;
    this.publish = publish;
    this.publishHead = publishHead;
    this.rvPet = rvPet;
    this.tvAddHashTag = tvAddHashTag;
    this.tvLocation = tvLocation;
    this.videoHorizontal = videoHorizontal;
    // Registers the included binding as contained by this one. The call reads the field, so the
    // assignment must come first.
    setContainedBinding(this.videoHorizontal);
    this.videoVertical = videoVertical;
    setContainedBinding(this.videoVertical);
    this.visibleTv = visibleTv;
  }
}
