/*
 * Declares the second comment item binding. It has nine public views: reply text, avatar, like
 * icon and count, more text, name, a speaker view, a sub-comment ListView and an item root layout.
 * It also holds a bindable Comment model. Unlike ItemCommentBinding, it defines no getter for the
 * model, and the constructor only stores each view.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.Comment;
import com.calsatra.view.SpeakerSpeakView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemCommentNewBinding extends ViewDataBinding {
  public final TextView replyTv;

  public final QMUIRadiusImageView head;

  public final ImageView like;

  public final TextView likeNum;

  public final TextView more;

  public final TextView nameText;

  public final SpeakerSpeakView speaker;

  public final ListView subComment;

  public final LinearLayout viewItemRootLayout;

  /**
   * Protected with no accessor here, so only this class, its subclasses and the package can reach
   * it.
   */
  @Bindable
  protected Comment mCommentModel;

  protected ItemCommentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView replyTv, QMUIRadiusImageView head, ImageView like, TextView likeNum,
      TextView more, TextView nameText, SpeakerSpeakView speaker,
      ListView subComment, LinearLayout viewItemRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyTv = replyTv;
    this.head = head;
    this.like = like;
    this.likeNum = likeNum;
    this.more = more;
    this.nameText = nameText;
    this.speaker = speaker;
    this.subComment = subComment;
    this.viewItemRootLayout = viewItemRootLayout;
  }
}
