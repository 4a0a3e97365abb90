/*
 * Fills eight TextViews of a layout from one Event and hands every other looked-up view to the
 * superclass. mapBindings fills a 42-slot array, and the constructor casts slots into superclass
 * fields and private text fields, clears their lookup tags and calls invalidateAll.
 * setEventDetail, also reached through setVariable with id 2, stores the event and sets bit 0x1 of
 * mDirtyFlags, while invalidateAll sets 0x2. Either bit makes executeBindings call eight getters
 * and write all eight views. The flags are touched only under this object's monitor, and
 * hasPendingBindings reports whether any bit is set.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.ui.event.Event;

public class EventDetailsBindingImpl extends EventDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-keyed views take slots 9 to 41. Slot 0 is the root and slots 1 to 8 are the text
        // views that receive values, so they are absent here. Several ids differ from the fields
        // they end up in; for example, pic (11) becomes ivCover and attentionLl (19) becomes
        // llDesc.
        sViewsWithIds.put(R.id.closeView, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.pic, 11);
        sViewsWithIds.put(R.id.auditState, 12);
        sViewsWithIds.put(R.id.sameEvent, 13);
        sViewsWithIds.put(R.id.llContent, 14);
        sViewsWithIds.put(R.id.flowLayout, 15);
        sViewsWithIds.put(R.id.startTimeTv, 16);
        sViewsWithIds.put(R.id.endTimeLl, 17);
        sViewsWithIds.put(R.id.llPet, 18);
        sViewsWithIds.put(R.id.attentionLl, 19);
        sViewsWithIds.put(R.id.contentLl, 20);
        sViewsWithIds.put(R.id.eventContent, 21);
        sViewsWithIds.put(R.id.mask, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.rowMember, 24);
        sViewsWithIds.put(R.id.member, 25);
        sViewsWithIds.put(R.id.openMember, 26);
        sViewsWithIds.put(R.id.btnPanel, 27);
        sViewsWithIds.put(R.id.sureSend, 28);
        sViewsWithIds.put(R.id.btnLl1, 29);
        sViewsWithIds.put(R.id.btn11, 30);
        sViewsWithIds.put(R.id.s11, 31);
        sViewsWithIds.put(R.id.btn12, 32);
        sViewsWithIds.put(R.id.btn2, 33);
        sViewsWithIds.put(R.id.btnLl3, 34);
        sViewsWithIds.put(R.id.btn31, 35);
        sViewsWithIds.put(R.id.s21, 36);
        sViewsWithIds.put(R.id.btn32, 37);
        sViewsWithIds.put(R.id.btnLl4, 38);
        sViewsWithIds.put(R.id.btn41, 39);
        sViewsWithIds.put(R.id.s31, 40);
        sViewsWithIds.put(R.id.btn42, 41);
    }
    // views
    private final android.widget.FrameLayout frameRoot;
    /**
     * textView1 to textView7 are slots 1 to 7 and textView8 is slot 8; they are private because
     * only executeBindings writes them.
     */
    private final android.widget.TextView textView1;
    private final android.widget.TextView textView2;
    private final android.widget.TextView textView3;
    private final android.widget.TextView textView4;
    private final android.widget.TextView textView5;
    private final android.widget.TextView textView6;
    private final android.widget.TextView textView7;
    private final android.widget.TextView textView8;

    public EventDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 42 is one above the highest slot, 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private EventDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: tvDesc is slot 1, llDesc
        // 19, btnJoin 30, and so on down to sureSend at 28.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[12]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[30]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[32]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[33]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[35]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[37]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[39]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[41]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[15]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[24]
            , (android.widget.Space) bindings[31]
            , (android.widget.Space) bindings[36]
            , (android.widget.Space) bindings[40]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[28]
            );
        // The title's view is slot 8 and carries an expression, so its tag is cleared like the other
        // text views. tvDesc is the notes' view, slot 1.
        this.textView8 = (android.widget.TextView) bindings[8];
        this.textView8.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        // Slot 1 is also the superclass's tvDesc, so text written to textView1 shows through
        // tvDesc as well.
        this.textView1 = (android.widget.TextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[2];
        this.textView2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[3];
        this.textView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[4];
        this.textView4.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[5];
        this.textView5.setTag(null);
        this.textView6 = (android.widget.TextView) bindings[6];
        this.textView6.setTag(null);
        this.textView7 = (android.widget.TextView) bindings[7];
        this.textView7.setTag(null);
        // Runs after frameRoot's tag was cleared, then ties this binding to the root view.
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds even when no event is set, writing null to all
        // eight views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll or setEventDetail until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 2 is the id that setEventDetail notifies; any other id returns false and leaves
            // mEventDetail unchanged.
            if (2 == variableId) {
                setEventDetail((Event) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted; the next pass then writes null to all eight views.
     */
    public void setEventDetail(Event EventDetail) {
        this.mEventDetail = EventDetail;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind is requested after observers of property 2 are notified.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen in one locked step, so a bit set by another thread
            // after this point survives for the next pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventDetailTitle = null;
        java.lang.String eventDetailAttention = null;
        java.lang.String eventDetailLocationText = null;
        java.lang.String eventDetailStartTime = null;
        java.lang.String eventDetailEndTime = null;
        java.lang.String eventDetailPeopleText = null;
        java.lang.String eventDetailPetDisplayName = null;
        java.lang.String eventDetailAuthorNameText = null;

        // Read once, so the null check and every getter below use the same object even if the
        // setter runs meanwhile.
        Event eventDetail = mEventDetail;

        // Mask 0x3 covers both bits. After setEventDetail alone the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, so this step runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail, all eight strings stay null. The getter order here is
                // unrelated to which view each value goes to.
                if (eventDetail != null) {
                    // read eventDetail.title
                    eventDetailTitle = eventDetail.getTitle();
                    // read eventDetail.locationText
                    eventDetailLocationText = eventDetail.getLocationText();
                    // read eventDetail.endTime
                    eventDetailEndTime = eventDetail.getEndTime();
                    // read eventDetail.peopleText
                    eventDetailPeopleText = eventDetail.getPeopleText();
                    // read eventDetail.startTime
                    eventDetailStartTime = eventDetail.getStartTime();
                    // read eventDetail.authorNameText
                    eventDetailAuthorNameText = eventDetail.getAuthorNameText();
                    // read eventDetail.attention
                    eventDetailAttention = eventDetail.getAttention();
                    // read eventDetail.PetDisplayName
                    eventDetailPetDisplayName = eventDetail.getPetDisplayName();
                }
        }
        // Uses the same mask as the read step. textView8 gets the title, textView1 the attention
        // text, 2 and 3 the start and end times, 4 the location, 5 the people text, 6 the pet name
        // and 7 the author; with flags 0, all keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, eventDetailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, eventDetailAttention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, eventDetailStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, eventDetailEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, eventDetailLocationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, eventDetailPeopleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, eventDetailPetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, eventDetailAuthorNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventDetail
        flag 1 (0x2L): null
        flag mapping end*/
}
