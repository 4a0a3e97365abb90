package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.Comment;
import com.calsatra.view.SpeakerSpeakView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binding for a single comment row: avatar, spoken content, and like icon with count.
 */
public abstract class ItemSubPostSignalCommentBinding extends ViewDataBinding {
    public final SpeakerSpeakView content;
    /**
     * The only view the Impl fills from data. Its image follows the comment's profile picture.
     */
    public final QMUIRadiusImageView avatar;
    public final LinearLayout container;
    public final ImageView  likeIcon;
    public final TextView   likeNum;

    @Bindable
    protected Comment comment;

    protected ItemSubPostSignalCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, SpeakerSpeakView content, QMUIRadiusImageView avatar, LinearLayout container, ImageView likeIcon, TextView likeNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.avatar = avatar;
        this.container = container;
        this.likeIcon = likeIcon;
        this.likeNum = likeNum;
    }
}
