/*
 * Declares the abstract binding type that exposes one Event, read back through getEventDetail, and
 * thirty-four public final view handles of a layout. A subclass constructor supplies every handle
 * once by position and is responsible for writing mEventDetail. This class only stores and returns
 * them.
 */
package com.calsatra.databinding;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;

public abstract class EventDetailsBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setter, which notifies property id 2 after each write.
     */
    @Bindable
    protected Event mEventDetail;

    /**
     * tvDesc is the notes' TextView, in the row llDesc; the subclass writes the event title into a
     * view of its own. The separate frame is closeView.
     */
    public final android.widget.TextView tvDesc;
    public final android.widget.LinearLayout llDesc;
    /**
     * These StateButtons are filled by position, so their names need not match the slot ids; in
     * the subclass, btnJoin comes from the btn11 slot, btnExit from btn31 and btnChat3 from btn42.
     */
    public final com.ralvotro.arch.ui.views.StateButton auditState;
    public final com.ralvotro.arch.ui.views.StateButton btnJoin;
    public final com.ralvotro.arch.ui.views.StateButton btnChat;
    public final com.ralvotro.arch.ui.views.StateButton btn2;
    public final com.ralvotro.arch.ui.views.StateButton btnExit;
    public final com.ralvotro.arch.ui.views.StateButton btnChat2;
    public final com.ralvotro.arch.ui.views.StateButton btn41;
    public final com.ralvotro.arch.ui.views.StateButton btnChat3;
    /**
     * btnLl1, btnLl3 and btnLl4 are filled from slots 29, 34 and 38.
     */
    public final android.widget.LinearLayout btnLl1;
    public final android.widget.LinearLayout btnLl3;
    public final android.widget.LinearLayout btnLl4;
    public final android.widget.FrameLayout btnPanel;
    public final android.widget.FrameLayout closeView;
    /**
     * contentPanel comes from the contentLl slot, 20.
     */
    public final android.widget.LinearLayout contentPanel;
    public final android.view.View divider;
    /**
     * llTime comes from the endTimeLl slot, 17, while tvTime below comes from startTimeTv, 16.
     */
    public final android.widget.LinearLayout llTime;
    /**
     * rvContents is filled from the eventContent slot, 21.
     */
    public final androidx.recyclerview.widget.RecyclerView rvContents;
    /**
     * tagLayout is filled from the flowLayout slot, 15.
     */
    public final com.zhy.view.flowlayout.TagFlowLayout tagLayout;
    public final android.view.View line;
    public final android.widget.LinearLayout llContents;
    /**
     * llFee is filled from the llPet slot, 18.
     */
    public final android.widget.LinearLayout llFee;
    public final android.widget.FrameLayout mask;
    public final androidx.recyclerview.widget.RecyclerView member;
    public final android.widget.LinearLayout openMember;
    /**
     * ivCover is filled from the pic slot, 11.
     */
    public final android.widget.ImageView ivCover;
    public final com.ralvotro.arch.ui.views.RowLayout rowMember;
    /**
     * The three Space views come from slots 31, 36 and 40.
     */
    public final android.widget.Space s11;
    public final android.widget.Space s21;
    public final android.widget.Space s31;
    public final com.ralvotro.arch.ui.views.StateButton sameEvent;
    public final android.widget.TextView tvTime;
    public final com.ralvotro.arch.ui.views.StateButton sureSend;

    /**
     * Arguments land in fields strictly by position. A subclass that reorders its casts stores the
     * wrong view, or throws ClassCastException where the types differ.
     */
    protected EventDetailsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView tvDesc
        , android.widget.LinearLayout llDesc
        , com.ralvotro.arch.ui.views.StateButton auditState
        , com.ralvotro.arch.ui.views.StateButton btnJoin
        , com.ralvotro.arch.ui.views.StateButton btnChat
        , com.ralvotro.arch.ui.views.StateButton btn2
        , com.ralvotro.arch.ui.views.StateButton btnExit
        , com.ralvotro.arch.ui.views.StateButton btnChat2
        , com.ralvotro.arch.ui.views.StateButton btn41
        , com.ralvotro.arch.ui.views.StateButton btnChat3
        , android.widget.LinearLayout btnLl1
        , android.widget.LinearLayout btnLl3
        , android.widget.LinearLayout btnLl4
        , android.widget.FrameLayout btnPanel
        , android.widget.FrameLayout closeView
        , android.widget.LinearLayout contentPanel
        , android.view.View divider
        , android.widget.LinearLayout llTime
        , androidx.recyclerview.widget.RecyclerView rvContents
        , com.zhy.view.flowlayout.TagFlowLayout tagLayout
        , android.view.View line
        , android.widget.LinearLayout llContents
        , android.widget.LinearLayout llFee
        , android.widget.FrameLayout mask
        , androidx.recyclerview.widget.RecyclerView member
        , android.widget.LinearLayout openMember
        , android.widget.ImageView ivCover
        , com.ralvotro.arch.ui.views.RowLayout rowMember
        , android.widget.Space s11
        , android.widget.Space s21
        , android.widget.Space s31
        , com.ralvotro.arch.ui.views.StateButton sameEvent
        , android.widget.TextView tvTime
        , com.ralvotro.arch.ui.views.StateButton sureSend
    ) {
        // The subclass passes 0, so the base class tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.llDesc = llDesc;
        this.auditState = auditState;
        this.btnJoin = btnJoin;
        this.btnChat = btnChat;
        this.btn2 = btn2;
        this.btnExit = btnExit;
        this.btnChat2 = btnChat2;
        this.btn41 = btn41;
        this.btnChat3 = btnChat3;
        this.btnLl1 = btnLl1;
        this.btnLl3 = btnLl3;
        this.btnLl4 = btnLl4;
        this.btnPanel = btnPanel;
        this.closeView = closeView;
        this.contentPanel = contentPanel;
        this.divider = divider;
        this.llTime = llTime;
        this.rvContents = rvContents;
        this.tagLayout = tagLayout;
        this.line = line;
        this.llContents = llContents;
        this.llFee = llFee;
        this.mask = mask;
        this.member = member;
        this.openMember = openMember;
        this.ivCover = ivCover;
        this.rowMember = rowMember;
        this.s11 = s11;
        this.s21 = s21;
        this.s31 = s31;
        this.sameEvent = sameEvent;
        this.tvTime = tvTime;
        this.sureSend = sureSend;
    }

  /**
   * Null until the subclass setter runs, and null again whenever null is set.
   */
  @Nullable
  public com.calsatra.ui.event.Event getEventDetail() {
    return mEventDetail;
  }
}
