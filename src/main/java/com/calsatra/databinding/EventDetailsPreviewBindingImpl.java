/*
 * Fills an EventDetailsPreviewBinding from an inflated layout and copies eight string properties
 * of the bound Event into text views. The public constructor has mapBindings fill a 31-slot array
 * and hands the slots to the parent. Slots 9 to 30 are found through sViewsWithIds, and slots 0 to
 * 8 hold the views that receive text. State lives in mDirtyFlags, guarded by synchronized(this):
 * bit 0x1 marks a new Event from setX, and bit 0x2 marks a full refresh from invalidateAll.
 * requestRebind leads to executeBindings, which takes and clears the flags and then writes the
 * texts.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.R;
import com.calsatra.ui.event.Event;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.RowLayout;
import com.ralvotro.arch.ui.views.StateButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EventDetailsPreviewBindingImpl extends EventDetailsPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its fixed slot in the bindings array. Slots 0 to 8 are absent here;
        // they are the views the constructor reads from the low indexes and untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 9);
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.closeView, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.pic, 13);
        sViewsWithIds.put(R.id.auditState, 14);
        sViewsWithIds.put(R.id.sameEvent, 15);
        sViewsWithIds.put(R.id.llContent, 16);
        sViewsWithIds.put(R.id.flowLayout, 17);
        sViewsWithIds.put(R.id.startTimeTv, 18);
        sViewsWithIds.put(R.id.endTimeLl, 19);
        sViewsWithIds.put(R.id.llPet, 20);
        sViewsWithIds.put(R.id.attentionLl, 21);
        sViewsWithIds.put(R.id.contentLl, 22);
        sViewsWithIds.put(R.id.eventContent, 23);
        sViewsWithIds.put(R.id.mask, 24);
        sViewsWithIds.put(R.id.divider, 25);
        sViewsWithIds.put(R.id.rowMember, 26);
        sViewsWithIds.put(R.id.member, 27);
        sViewsWithIds.put(R.id.openMember, 28);
        sViewsWithIds.put(R.id.btnPanel, 29);
        sViewsWithIds.put(R.id.sureSend, 30);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView eventNameText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView organizerText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView categoryText;

    /**
     * Entry point after inflation. The size 31 is one more than the highest slot used, 30, so
     * every index read in the private constructor is in range.
     */
    public EventDetailsPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent expects, so a slot holding a different view type
     * fails here with ClassCastException. For example, slot 8 becomes attention and slot 30
     * becomes sureSend.
     */
    private EventDetailsPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (LinearLayout) bindings[21]
            , (StateButton) bindings[14]
            , (BarView) bindings[9]
            , (FrameLayout) bindings[29]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[22]
            , (View) bindings[25]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[23]
            , (TagFlowLayout) bindings[17]
            , (View) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[20]
            , (FrameLayout) bindings[24]
            , (RecyclerView) bindings[27]
            , (NestedScrollView) bindings[10]
            , (LinearLayout) bindings[28]
            , (ImageView) bindings[13]
            , (RowLayout) bindings[26]
            , (StateButton) bindings[15]
            , (TextView) bindings[18]
            , (StateButton) bindings[30]
            );
        // Clears the lookup tags on the parent's attention view, the root and the seven text views
        // that only this class holds.
        this.attention.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventNameText = (TextView) bindings[1];
        this.eventNameText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.organizerText = (TextView) bindings[4];
        this.organizerText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.countText = (TextView) bindings[6];
        this.countText.setTag(null);
        this.categoryText = (TextView) bindings[7];
        this.categoryText.setTag(null);
        // Links the root to this binding. invalidateAll then marks everything dirty, so the first
        // executeBindings fills all texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them. The value 0x2 alone still
                // passes the 0x3 mask in executeBindings, so every text is rewritten from the
                // current mX, whether or not it is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags. With sIncludes null there
        // is no child binding to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is handled; any other id leaves mX unchanged and returns false. A non-null
        // value that is not an Event throws ClassCastException on the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setX((Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns mX first, then sets bit 0x1 under the lock. It then notifies listeners of property
     * 2, the id setVariable accepts, and requests a rebind.
     */
    public void setX(@Nullable Event X) {
        this.mX = X;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // The flags are copied and cleared in one locked step. A setX that lands while the views
        // are being written sets a new bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String xTitle = null;
        java.lang.String xLocationText = null;
        java.lang.String xEndTime = null;
        java.lang.String xPeopleText = null;
        java.lang.String xStartTime = null;
        java.lang.String xAuthorNameText = null;
        java.lang.String xAttention = null;
        java.lang.String xPetDisplayName = null;
        // Read once into a local so that all eight getters see the same Event, even if setX runs
        // during the pass.
        com.calsatra.ui.event.Event x = mX;

        // Either flag passes mask 0x3. For example, the flags are 0x2 after the constructor and
        // include 0x1 after setX, and both cases read the getters.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Event every getter is skipped, so all eight strings stay null and are
            // passed to the views as null.
            if (x != null) {
                // read x.title
                xTitle = x.getTitle();
                // read x.locationText
                xLocationText = x.getLocationText();
                // read x.endTime
                xEndTime = x.getEndTime();
                // read x.peopleText
                xPeopleText = x.getPeopleText();
                // read x.startTime
                xStartTime = x.getStartTime();
                // read x.authorNameText
                xAuthorNameText = x.getAuthorNameText();
                // read x.attention
                xAttention = x.getAttention();
                // read x.petDisplayName
                xPetDisplayName = x.getPetDisplayName();
            }
        }
        // Uses the same mask as above, so all eight views are written together and never a subset.
        if ((dirtyFlags & 0x3L) != 0) {

            // Property-to-view pairing as written: attention gets attention, eventNameText title,
            // timeText startTime, addressText endTime, organizerText locationText, statusText
            // peopleText, countText petDisplayName, and categoryText authorNameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attention, xAttention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventNameText, xTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, xStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, xEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.organizerText, xLocationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, xPeopleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, xPetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, xAuthorNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): x
        flag 1 (0x2L): null
    flag mapping end*/
}
