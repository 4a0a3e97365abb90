/*
 * Fills the event form binding and pushes the Event's per-field error text and colours into six
 * row views. setData stores the event and marks it dirty. executeBindings then snapshots and
 * clears the flags under a lock, reads the error strings and colours from the event, and writes
 * them to the rows, using null text and colour 0 when no event is set. A full invalidation at
 * construction ensures the rows are written at least once, even before any event arrives.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class NewOrEditEventBindingImpl extends NewOrEditEventBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // No included layouts; slots 1 to 6 are tagged rows and slots 7 to 17 come from the id
        // map.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.barView, 7);
        viewIdMap.put(R.id.imageL, 8);
        viewIdMap.put(R.id.cover, 9);
        viewIdMap.put(R.id.edNum, 10);
        viewIdMap.put(R.id.edCost, 11);
        viewIdMap.put(R.id.cbTimeNoLimit, 12);
        viewIdMap.put(R.id.topicGroup, 13);
        viewIdMap.put(R.id.flowLayout, 14);
        viewIdMap.put(R.id.addTopic, 15);
        viewIdMap.put(R.id.eventGroup, 16);
        viewIdMap.put(R.id.publish, 17);
    }

    /**
     * Bit 0x1 marks a new event from setData and bit 0x2 a full invalidation; -1 keeps the binding
     * pending until the first pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout3;

    public NewOrEditEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private NewOrEditEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order fixes which slot each public field gets: slot 3 becomes address and
        // slot 2 becomes content, so swapping entries would bind the wrong rows.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[2]
            , (com.ralvotro.arch.ui.views.BarView) bindings[7]
            , (android.widget.CheckBox) bindings[12]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[6]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[16]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[4]
            , (android.widget.Button) bindings[17]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[5]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            );
        // These rows were found by their binding tags, which are cleared once the lookup is done.
        this.address.setTag(null);
        this.content.setTag(null);
        this.endTime.setTag(null);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.peopleNumLl.setTag(null);
        this.time.setTag(null);
        this.topic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-invalidation bit; since executeBindings
                // tests the mask 0x3, this alone rewrites every row.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the data variable, matching notifyPropertyChanged(2) in setData; a value of
        // another type fails the cast with ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setData((com.calsatra.ui.event.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.calsatra.ui.event.Event Data) {
        // The field is written before the flag is set, so the pass triggered below reads the new
        // event.
        this.mData = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2, then asks for a rebind; repeated calls before the pass
        // only OR the same bit, so a single pass reads the latest event.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a setData arriving mid-pass
        // sets a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.calsatra.ui.event.Event data = this.mData;
        java.lang.String dataContentError = null;
        java.lang.String dataAddressError = null;
        java.lang.String dataTimeError = null;
        int dataEndTimeColor = 0;
        int dataTitleColor = 0;
        int dataTimeColor = 0;
        java.lang.String dataEndTimeError = null;
        java.lang.String dataPetTypeError = null;
        java.lang.String dataTitleError = null;
        int dataPetTypeColor = 0;
        int dataLocationColor = 0;

        // Either bit triggers a re-read. After construction plus setData the flags are 0x2|0x1 =
        // 0x3, and after a later setData alone they are 0x1; both pass the mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no event, every string stays null and every colour stays 0, so the rows
                // receive those values rather than keeping the previous ones.
                if (data != null) {
                    // read data.contentError
                    dataContentError = data.getContentError();
                    // read data.addressError
                    dataAddressError = data.getAddressError();
                    // read data.timeError
                    dataTimeError = data.getTimeError();
                    // read data.endTimeColor
                    dataEndTimeColor = data.getEndTimeColor();
                    // read data.titleColor
                    dataTitleColor = data.getTitleColor();
                    // read data.timeColor
                    dataTimeColor = data.getTimeColor();
                    // read data.locationColor
                    dataLocationColor = data.getLocationColor();
                    // read data.endTimeError
                    dataEndTimeError = data.getEndTimeError();
                    // read data.petTypeError
                    dataPetTypeError = data.getPetTypeError();
                    // read data.titleError
                    dataTitleError = data.getTitleError();
                    // read data.petTypeColor
                    dataPetTypeColor = data.getPetTypeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Row mapping: address shows contentError with no colour set; content shows
            // addressError in locationColor; peopleNumLl shows petTypeError in petTypeColor; time,
            // endTime and topic use the time, endTime and title pairs.
            this.address.setContentText(dataContentError);
            this.content.setContentText(dataAddressError);
            this.content.setContentTextColor(dataLocationColor);
            this.endTime.setContentText(dataEndTimeError);
            this.endTime.setContentTextColor(dataEndTimeColor);
            this.peopleNumLl.setContentText(dataPetTypeError);
            this.peopleNumLl.setContentTextColor(dataPetTypeColor);
            this.time.setContentText(dataTimeError);
            this.time.setContentTextColor(dataTimeColor);
            this.topic.setContentText(dataTitleError);
            this.topic.setContentTextColor(dataTitleColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
