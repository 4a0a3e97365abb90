package com.calsatra.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;

/**
 * Base for the event details layout. It holds the views as public final fields, set once in the
 * constructor, and the one bindable variable, an Event named eventDetail.
 */
public abstract class EventDetailsBinding extends ViewDataBinding {

    /**
     * Set it through setEventDetail so the dirty bit, the change notice and the rebind follow.
     * Assigning the field directly skips all three.
     */
    @Bindable
    protected Event mEventDetail;

    /**
     * closeView is a TextView, and the subclass writes the event title into it. The separate frame
     * is closeFrame.
     */
    public final android.widget.TextView closeView;
    public final android.widget.LinearLayout attentionLayout;
    public final com.ralvotro.arch.ui.views.StateButton auditStateButton;
    public final com.ralvotro.arch.ui.views.StateButton btn11Button;
    public final com.ralvotro.arch.ui.views.StateButton btn12Button;
    public final com.ralvotro.arch.ui.views.StateButton btn2Button;
    public final com.ralvotro.arch.ui.views.StateButton btn31Button;
    public final com.ralvotro.arch.ui.views.StateButton btn32Button;
    public final com.ralvotro.arch.ui.views.StateButton btn41Button;
    public final com.ralvotro.arch.ui.views.StateButton btn42Button;
    public final android.widget.LinearLayout btnLayout1;
    public final android.widget.LinearLayout btnLayout3;
    public final android.widget.LinearLayout btnLayout4;
    public final android.widget.FrameLayout btnPanel;
    public final android.widget.FrameLayout closeFrame;
    public final android.widget.LinearLayout contentLayout;
    public final android.view.View divider;
    public final android.widget.LinearLayout endTimeLayout;
    public final androidx.recyclerview.widget.RecyclerView eventContentList;
    public final com.zhy.view.flowlayout.TagFlowLayout flowLayout;
    public final android.view.View line;
    public final android.widget.LinearLayout contentLlLayout;
    public final android.widget.LinearLayout petLayout;
    public final android.widget.FrameLayout maskFrame;
    public final androidx.recyclerview.widget.RecyclerView memberList;
    public final android.widget.LinearLayout openMemberLayout;
    public final android.widget.ImageView picImage;
    public final com.ralvotro.arch.ui.views.RowLayout rowMember;
    public final android.widget.Space space11;
    public final android.widget.Space space21;
    public final android.widget.Space space31;
    public final com.ralvotro.arch.ui.views.StateButton sameEventButton;
    public final android.widget.TextView startTimeText;
    public final com.ralvotro.arch.ui.views.StateButton sureSendButton;

    /**
     * The subclass passes the views in exactly this order. Adding, removing or reordering a
     * parameter must change both sides. Neighbours of the same type, such as the StateButtons or
     * the Space views, would swap without any cast failing.
     */
    protected EventDetailsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView closeView
        , android.widget.LinearLayout attentionLayout
        , com.ralvotro.arch.ui.views.StateButton auditStateButton
        , com.ralvotro.arch.ui.views.StateButton btn11Button
        , com.ralvotro.arch.ui.views.StateButton btn12Button
        , com.ralvotro.arch.ui.views.StateButton btn2Button
        , com.ralvotro.arch.ui.views.StateButton btn31Button
        , com.ralvotro.arch.ui.views.StateButton btn32Button
        , com.ralvotro.arch.ui.views.StateButton btn41Button
        , com.ralvotro.arch.ui.views.StateButton btn42Button
        , android.widget.LinearLayout btnLayout1
        , android.widget.LinearLayout btnLayout3
        , android.widget.LinearLayout btnLayout4
        , android.widget.FrameLayout btnPanel
        , android.widget.FrameLayout closeFrame
        , android.widget.LinearLayout contentLayout
        , android.view.View divider
        , android.widget.LinearLayout endTimeLayout
        , androidx.recyclerview.widget.RecyclerView eventContentList
        , com.zhy.view.flowlayout.TagFlowLayout flowLayout
        , android.view.View line
        , android.widget.LinearLayout contentLlLayout
        , android.widget.LinearLayout petLayout
        , android.widget.FrameLayout maskFrame
        , androidx.recyclerview.widget.RecyclerView memberList
        , android.widget.LinearLayout openMemberLayout
        , android.widget.ImageView picImage
        , com.ralvotro.arch.ui.views.RowLayout rowMember
        , android.widget.Space space11
        , android.widget.Space space21
        , android.widget.Space space31
        , com.ralvotro.arch.ui.views.StateButton sameEventButton
        , android.widget.TextView startTimeText
        , com.ralvotro.arch.ui.views.StateButton sureSendButton
    ) {
        // _localFieldCount is the number of observable fields the binding watches. The subclass
        // passes 0, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.attentionLayout = attentionLayout;
        this.auditStateButton = auditStateButton;
        this.btn11Button = btn11Button;
        this.btn12Button = btn12Button;
        this.btn2Button = btn2Button;
        this.btn31Button = btn31Button;
        this.btn32Button = btn32Button;
        this.btn41Button = btn41Button;
        this.btn42Button = btn42Button;
        this.btnLayout1 = btnLayout1;
        this.btnLayout3 = btnLayout3;
        this.btnLayout4 = btnLayout4;
        this.btnPanel = btnPanel;
        this.closeFrame = closeFrame;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.endTimeLayout = endTimeLayout;
        this.eventContentList = eventContentList;
        this.flowLayout = flowLayout;
        this.line = line;
        this.contentLlLayout = contentLlLayout;
        this.petLayout = petLayout;
        this.maskFrame = maskFrame;
        this.memberList = memberList;
        this.openMemberLayout = openMemberLayout;
        this.picImage = picImage;
        this.rowMember = rowMember;
        this.space11 = space11;
        this.space21 = space21;
        this.space31 = space31;
        this.sameEventButton = sameEventButton;
        this.startTimeText = startTimeText;
        this.sureSendButton = sureSendButton;
    }
}
