/*
 * Fills eight TextViews of a layout from one Event; the other named views are only looked up and
 * handed to the superclass. mapBindings fills a 30-slot array from the root, and the constructor
 * casts slots into superclass fields and private text fields, clears their lookup tags and calls
 * invalidateAll. setEvent, also reached through setVariable with id 2, stores the event and sets
 * bit 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2. Either bit makes the next
 * executeBindings call every getter once and write all eight views. The flags are read and changed
 * only under this object's monitor.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.ui.event.Event;

public class EventDesBindingImpl extends EventDesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-keyed views take slots 9 to 29. Slot 0 is the root and slots 1 to 8 are the eight
        // text views that receive values, so none of those are listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur, 9);
        sViewsWithIds.put(R.id.smartRef, 10);
        sViewsWithIds.put(R.id.cl, 11);
        sViewsWithIds.put(R.id.abl, 12);
        sViewsWithIds.put(R.id.ctl, 13);
        sViewsWithIds.put(R.id.cover, 14);
        sViewsWithIds.put(R.id.flowLayout, 15);
        sViewsWithIds.put(R.id.llPet, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.row, 18);
        sViewsWithIds.put(R.id.member, 19);
        sViewsWithIds.put(R.id.attentionLl, 20);
        sViewsWithIds.put(R.id.contentLl, 21);
        sViewsWithIds.put(R.id.eventContent, 22);
        sViewsWithIds.put(R.id.nsv, 23);
        sViewsWithIds.put(R.id.mask, 24);
        sViewsWithIds.put(R.id.recyclerView, 25);
        sViewsWithIds.put(R.id.maskV, 26);
        sViewsWithIds.put(R.id.barView, 27);
        sViewsWithIds.put(R.id.ind, 28);
        sViewsWithIds.put(R.id.controlLl, 29);
    }
    // views
    private final android.widget.FrameLayout frameRoot;
    /**
     * infoText1 to infoText6 are slots 2 to 7; they are private because only executeBindings
     * writes them.
     */
    private final android.widget.TextView infoText1;
    private final android.widget.TextView infoText2;
    private final android.widget.TextView infoText3;
    private final android.widget.TextView infoText4;
    private final android.widget.TextView infoText5;
    private final android.widget.TextView infoText6;

    public EventDesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 is one above the highest slot, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private EventDesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; for example, abl is slot 12, headerText
        // slot 8 and titleView slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (com.ralvotro.arch.ui.views.BarView) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[15]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (com.ralvotro.arch.ui.views.StateMaskLayout) bindings[24]
            , (android.view.View) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // headerText and titleView are already stored by the superclass, so only their lookup tags
        // are cleared here.
        this.headerText.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.infoText1 = (android.widget.TextView) bindings[2];
        this.infoText1.setTag(null);
        this.infoText2 = (android.widget.TextView) bindings[3];
        this.infoText2.setTag(null);
        this.infoText3 = (android.widget.TextView) bindings[4];
        this.infoText3.setTag(null);
        this.infoText4 = (android.widget.TextView) bindings[5];
        this.infoText4.setTag(null);
        this.infoText5 = (android.widget.TextView) bindings[6];
        this.infoText5.setTag(null);
        this.infoText6 = (android.widget.TextView) bindings[7];
        this.infoText6.setTag(null);
        this.titleView.setTag(null);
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
        // True from invalidateAll or setEvent until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 2 is the id that setEvent notifies; any other id returns false and leaves mEvent
            // unchanged.
            if (2 == variableId) {
                setEvent((Event) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted and leads to null text in all eight views on the next pass.
     */
    public void setEvent(Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit instead of overwriting it, so a full rebind requested
            // earlier is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 are told before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step, so a bit set by another thread
        // after this point survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventTitle = null;
        java.lang.String eventLocation = null;
        java.lang.String eventPeopleText = null;
        java.lang.String eventStartEndTime = null;
        java.lang.String eventAttention = null;
        java.lang.String eventPetDisplayName = null;
        java.lang.String eventAuthor = null;

        // Read once, so both steps below use the same event even if setEvent runs meanwhile.
        Event event = mEvent;

        // Mask 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so this step runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event, every string stays null.
                if (event != null) {
                    // read event.getTitle()
                    eventTitle = event.getTitle();
                    // read event.LocationText
                    eventLocation = event.getLocationText();
                    // read event.PeopleText
                    eventPeopleText = event.getPeopleText();
                    // read event.TimeRange
                    eventStartEndTime = event.getTimeRange();
                    // read event.attention
                    eventAttention = event.getAttention();
                    // read event.PetDisplayName
                    eventPetDisplayName = event.getPetDisplayName();
                    // read event.AuthorNameText
                    eventAuthor = event.getAuthorNameText();
                }
        }
        // Uses the same mask as the read step, so views are written exactly when values were read;
        // with flags 0, every view keeps its current text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText1, eventStartEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText2, eventLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText3, eventLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText4, eventPeopleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText5, eventPetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText6, eventAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, eventAttention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, eventTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
        flag mapping end*/
}
