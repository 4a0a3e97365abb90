/*
 * Declares the base binding for the first step of the event form: twenty-one view references fixed
 * at construction, plus the Event they edit. It declares setData abstract, so callers can set the
 * event through this base type while the subclass decides how the change is flagged and rebound.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.StateButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class NewOrEditEventStep1Binding extends ViewDataBinding {
    @NonNull
    public final FrameLayout add;
    @NonNull
    public final CheckBox cbPeopleNoLimit;
    @NonNull
    public final CheckBox cbTimeNoLimit;
    @NonNull
    public final QMUIRadiusImageView cover;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final LinearLayout endTimeLl;
    @NonNull
    public final TextView eventGroup;
    @NonNull
    public final LinearLayout eventGroupLl;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final TextView host;
    @NonNull
    public final LinearLayout hostLl;
    /**
     * An EditText, unlike most neighbouring fields, which the subclass binds two-way with the
     * event's address.
     */
    @NonNull
    public final EditText address;
    @NonNull
    public final EditText maxPeople;
    @NonNull
    public final StateButton next;
    @NonNull
    public final LinearLayout peopleNumLl;
    @NonNull
    public final TextView petType;
    @NonNull
    public final LinearLayout petTypeLl;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final LinearLayout startTimeLl;
    /**
     * Also an EditText, bound two-way with the event's title by the subclass.
     */
    @NonNull
    public final EditText title;
    @NonNull
    public final LinearLayout topicGroup;
    /**
     * Written by the subclass's setData and null until then.
     */
    @Bindable
    protected Event mData;

    protected NewOrEditEventStep1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout add, CheckBox cbPeopleNoLimit, CheckBox cbTimeNoLimit
        , QMUIRadiusImageView cover, TextView endTime, LinearLayout endTimeLl, TextView eventGroup
        , LinearLayout eventGroupLl, TagFlowLayout flowLayout, TextView host, LinearLayout hostLl
        , EditText address, EditText maxPeople, StateButton next, LinearLayout peopleNumLl
        , TextView petType, LinearLayout petTypeLl, TextView startTime, LinearLayout startTimeLl
        , EditText title, LinearLayout topicGroup) {
        // The local field count is passed straight through to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.cbPeopleNoLimit = cbPeopleNoLimit;
        this.cbTimeNoLimit = cbTimeNoLimit;
        this.cover = cover;
        this.endTime = endTime;
        this.endTimeLl = endTimeLl;
        this.eventGroup = eventGroup;
        this.eventGroupLl = eventGroupLl;
        this.flowLayout = flowLayout;
        this.host = host;
        this.hostLl = hostLl;
        this.address = address;
        this.maxPeople = maxPeople;
        this.next = next;
        this.peopleNumLl = peopleNumLl;
        this.petType = petType;
        this.petTypeLl = petTypeLl;
        this.startTime = startTime;
        this.startTimeLl = startTimeLl;
        this.title = title;
        this.topicGroup = topicGroup;
    }
    /**
     * The implementation stores the event, marks it dirty and requests a rebind; null is accepted,
     * and the bound fields then receive null text.
     */
    public abstract void setData(@Nullable Event data);

  @Nullable
  public com.calsatra.ui.event.Event getData() {
    // Returns null until setData has been called.
    return mData;
  }
}
