package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.Comment;
import com.calsatra.view.SpeakerSpeakView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binding for a single mComment row: avatar, spoken content, and like icon with count.
 */
public abstract class ItemSubPostSignalCommentBinding extends ViewDataBinding {
    public final SpeakerSpeakView content;
    /**
     * The only view the Impl fills from data. Its image follows the mComment's profile picture.
     */
    public final QMUIRadiusImageView avatar;
    public final LinearLayout container;
    public final ImageView  like;
    public final TextView   likeNum;

    @Bindable
    protected Comment mComment;

    protected ItemSubPostSignalCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, SpeakerSpeakView content, QMUIRadiusImageView avatar, LinearLayout container, ImageView like, TextView likeNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.avatar = avatar;
        this.container = container;
        this.like = like;
        this.likeNum = likeNum;
    }

  @Nullable
  public com.calsatra.model.Comment getComment() {
    return mComment;
  }
}
