/*
 * Declares the comment item binding. It holds twelve views: avatar, name, content, two counts,
 * like, comment and face icons, a date, an anchor, a reply list and a more row. It also holds a
 * Comment model read through getCommentModel. No setter exists here; the implementation adds
 * setCommentModel.
 */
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

public abstract class ItemCommentBinding extends ViewDataBinding {
  public final View anchor;

  public final ImageView comment;

  public final TextView dateText;

  public final QMUILinkTextView content;

  public final TextView date;

  public final ImageView face;

  public final QMUIRadiusImageView head;

  public final ImageView like;

  public final TextView likeNum;

  public final LinearLayout more;

  public final TextView name;

  public final MyListView replyList;

  /**
   * Written by the implementation's setCommentModel, which also triggers a rebind.
   */
  @Bindable
  protected Comment mCommentModel;

  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, ImageView comment, TextView dateText, QMUILinkTextView content,
      TextView date, ImageView face, QMUIRadiusImageView head, ImageView like,
      TextView likeNum, LinearLayout more, TextView name, MyListView replyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.comment = comment;
    this.dateText = dateText;
    this.content = content;
    this.date = date;
    this.face = face;
    this.head = head;
    this.like = like;
    this.likeNum = likeNum;
    this.more = more;
    this.name = name;
    this.replyList = replyList;
  }

  /**
   * Returns null until setCommentModel has run.
   */
  public Comment getCommentModel() {
    return mCommentModel;
  }
}
