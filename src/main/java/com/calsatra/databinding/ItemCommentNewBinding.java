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

/**
 * Base for the newer comment row: nine views, including a speak view and a sub-comment list, and
 * the Comment they show.
 */
public abstract class ItemCommentNewBinding extends ViewDataBinding {
  public final TextView contentText;

  public final QMUIRadiusImageView headImage;

  public final ImageView like;

  public final TextView likesTextView;

  public final TextView moreText;

  public final TextView nameText;

  public final SpeakerSpeakView speakSpeakView;

  public final ListView subCommentList;

  public final LinearLayout viewItemRootLayout;

  /**
   * Unlike ItemCommentBinding, there is no getter or abstract setter for this model here.
   */
  @Bindable
  protected Comment mCommentModel;

  /**
   * Parameters follow field names alphabetically. Callers pass the views in that order, not in
   * layout order.
   */
  protected ItemCommentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, QMUIRadiusImageView headImage, ImageView like, TextView likesTextView,
      TextView moreText, TextView nameText, SpeakerSpeakView speakSpeakView,
      ListView subCommentList, LinearLayout viewItemRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.headImage = headImage;
    this.like = like;
    this.likesTextView = likesTextView;
    this.moreText = moreText;
    this.nameText = nameText;
    this.speakSpeakView = speakSpeakView;
    this.subCommentList = subCommentList;
    this.viewItemRootLayout = viewItemRootLayout;
  }
}
