package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.Comment;
import com.calsatra.ui.post.subcomment.MyListView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

/**
 * Base for a comment row: twelve views and the Comment they show.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
  public final View anchor;

  public final ImageView comment;

  public final TextView date;

  public final QMUILinkTextView descText;

  public final TextView descriptionText;

  public final ImageView face;

  public final QMUIRadiusImageView headImage;

  public final ImageView like;

  public final TextView likesTextView;

  public final LinearLayout more;

  public final TextView moreText;

  public final MyListView replyList;

  /**
   * Stored by setCommentModel, which also schedules a rebind.
   */
  @Bindable
  protected Comment mCommentModel;

  /**
   * Parameters follow field names alphabetically, not layout order. The subclass supplies the slot
   * for each.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, ImageView comment, TextView date, QMUILinkTextView descText,
      TextView descriptionText, ImageView face, QMUIRadiusImageView headImage, ImageView like,
      TextView likesTextView, LinearLayout more, TextView moreText, MyListView replyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.comment = comment;
    this.date = date;
    this.descText = descText;
    this.descriptionText = descriptionText;
    this.face = face;
    this.headImage = headImage;
    this.like = like;
    this.likesTextView = likesTextView;
    this.more = more;
    this.moreText = moreText;
    this.replyList = replyList;
  }

  /**
   * Returns the last model set, which may be null.
   */
  public Comment getCommentModel() {
    return mCommentModel;
  }
}
