/*
 * Fills the first-step form binding and links two EditTexts with the Event in both directions.
 * executeBindings writes the event's title and address into the title and address fields whenever
 * either dirty bit is set, and also attaches text watchers on a full invalidation. Each watcher
 * reads its field back on every edit and calls the matching setter on whatever event mData holds
 * at that moment, dropping the edit when mData is null. As a result, setData changes both what is
 * shown and which event later edits are written to.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.calsatra.R;

public class NewOrEditEventStep1BindingImpl extends NewOrEditEventStep1Binding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 1 and 2 are the tagged title and address fields; slots 3 to 21 come from the id
        // map.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.startTimeLl, 3);
        viewIdMap.put(R.id.startTime, 4);
        viewIdMap.put(R.id.endTimeLl, 5);
        viewIdMap.put(R.id.endTime, 6);
        viewIdMap.put(R.id.cbTimeNoLimit, 7);
        viewIdMap.put(R.id.hostLl, 8);
        viewIdMap.put(R.id.host, 9);
        viewIdMap.put(R.id.peopleNumLl, 10);
        viewIdMap.put(R.id.maxPeople, 11);
        viewIdMap.put(R.id.cbPeopleNoLimit, 12);
        viewIdMap.put(R.id.petTypeLl, 13);
        viewIdMap.put(R.id.petType, 14);
        viewIdMap.put(R.id.topicGroup, 15);
        viewIdMap.put(R.id.flowLayout, 16);
        viewIdMap.put(R.id.add, 17);
        viewIdMap.put(R.id.eventGroupLl, 18);
        viewIdMap.put(R.id.eventGroup, 19);
        viewIdMap.put(R.id.cover, 20);
        viewIdMap.put(R.id.next, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout4;
    // Inverse Binding Event Handlers
    private InverseBindingListener titleListener = new InverseBindingListener(){
        // This handler reads the address field and passes its text to data.setAddress, skipping
        // the write when no event is set.
        @Override
        public void onChange() {
            // Inverse of data.address
            //         is data.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(address);
            // data
            com.calsatra.ui.event.Event data = mData;
            // data != null
            boolean dataAddressJavaLangObjectNull = false;



            // With no event, the typed text is not stored anywhere, although the field still shows
            // it.
            dataAddressJavaLangObjectNull = (data) != (null);
            if (dataAddressJavaLangObjectNull) {



                data.setAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener hostListener = new InverseBindingListener(){
        // Attached to the title field, this handler copies that field's text into data.setTitle
        // and ignores edits while no event is set.
        @Override
        public void onChange() {
            // Inverse of data.title
            //         is data.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(title);
            // data
            com.calsatra.ui.event.Event data = mData;
            // data != null
            boolean dataJavaLangObjectNull_1 = false;



            // The event is read from mData at edit time, so edits go to the event set most
            // recently.
            dataJavaLangObjectNull_1 = (data) != (null);
            if (dataJavaLangObjectNull_1) {



                data.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public NewOrEditEventStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root, the two tagged EditTexts and nineteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }
    private NewOrEditEventStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes address and slot 1 becomes title, matching the watchers and setText calls
        // in executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.address.setTag(null);
        this.rootLayout4 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass both writes the text and attaches the two watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits; the resulting pass rewrites both fields and attaches
            // the watchers again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the data variable; other ids are left unset and return false.
        if (2 == variableId) {
            setData((com.calsatra.ui.event.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.calsatra.ui.event.Event Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 refreshes the text only and does not reattach the watchers, which already
            // read mData afresh on each edit.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a concurrent setData sets a bit for the next
            // pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.calsatra.ui.event.Event data = mData;
        java.lang.String dataAddress = null;

        // Flags of 0x3 after construction plus setData, or 0x1 after a later setData, both re-read
        // the event; with no event, title and address stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.address
                    dataAddress = data.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
        // Only a full invalidation (bit 0x2) attaches the watchers; flags of 0x1 from setData skip
        // this block, leaving the existing watchers in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // The address field is given titleListener, which is the handler that calls
            // setAddress.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.title, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hostListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
