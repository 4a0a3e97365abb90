/*
 * Declares the base binding for the event form. It holds seventeen view references, each fixed at
 * construction, plus the Event the form displays. A subclass finds the views and passes them in,
 * and it sets mData, which getData returns.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.RowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class NewOrEditEventBinding extends ViewDataBinding {
    @NonNull
    public final RowLayout address;
    @NonNull
    public final FrameLayout addTopic;
    @NonNull
    public final RowLayout content;
    @NonNull
    public final BarView barView;
    @NonNull
    public final CheckBox cbTimeNoLimit;
    @NonNull
    public final QMUIRadiusImageView cover;
    @NonNull
    public final EditText edCost;
    @NonNull
    public final EditText edNum;
    @NonNull
    public final RowLayout endTime;
    @NonNull
    public final RowLayout eventGroup;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final ConstraintLayout imageL;
    @NonNull
    public final RowLayout peopleNumLl;
    @NonNull
    public final Button publish;
    @NonNull
    public final RowLayout time;
    @NonNull
    public final RowLayout topic;
    @NonNull
    public final LinearLayout topicGroup;
    /**
     * Set through the subclass's setData and null until then, so callers of getData must handle
     * null.
     */
    @Bindable
    protected Event mData;

    protected NewOrEditEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RowLayout address, FrameLayout addTopic, RowLayout content, BarView barView
        , CheckBox cbTimeNoLimit, QMUIRadiusImageView cover, EditText edCost, EditText edNum
        , RowLayout endTime, RowLayout eventGroup, TagFlowLayout flowLayout
        , ConstraintLayout imageL, RowLayout peopleNumLl, Button publish, RowLayout time
        , RowLayout topic, LinearLayout topicGroup) {
        // The local field count is passed straight through to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is final and assigned once, so the set of views cannot change after
        // construction.
        this.address = address;
        this.addTopic = addTopic;
        this.content = content;
        this.barView = barView;
        this.cbTimeNoLimit = cbTimeNoLimit;
        this.cover = cover;
        this.edCost = edCost;
        this.edNum = edNum;
        this.endTime = endTime;
        this.eventGroup = eventGroup;
        this.flowLayout = flowLayout;
        this.imageL = imageL;
        this.peopleNumLl = peopleNumLl;
        this.publish = publish;
        this.time = time;
        this.topic = topic;
        this.topicGroup = topicGroup;
    }

  @Nullable
  public com.calsatra.ui.event.Event getData() {
    // Returns null until data has been set.
    return mData;
  }
}
