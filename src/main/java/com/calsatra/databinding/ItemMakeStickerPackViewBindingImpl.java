/*
 * Binds a MakeStickerItemPackVM to a sticker-pack row by copying the sticker count, cover image,
 * author and title into four views whenever the pack is set or the whole binding is invalidated.
 * setPack and invalidateAll record what changed in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those flags in one locked step, reads the pack
 * once and writes the views. The delete button and the create-pack label are only located by id
 * and get no values here.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.di.vm.MakeStickerItemPackVM;
import com.calsatra.util.ImageBindingAdapters;

public class ItemMakeStickerPackViewBindingImpl extends ItemMakeStickerPackViewBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has nothing to
     * splice in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression get fixed slots 5 and 6 of the bindings
        // array, after the bound views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDeleteStickerPack, 5);
        sViewsWithIds.put(R.id.txtCreatePack, 6);
    }

    public ItemMakeStickerPackViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 sizes the array that mapBindings fills: slots 0 to 4 hold bound views and slots 5
        // and 6 hold the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMakeStickerPackViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the pack is a plain object, not an observed field.
        // Slots are cast in the order the base constructor declares its views, not in slot order,
        // and slot 0 is the root LinearLayout.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[5]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Removes the tags by which mapBindings located the bound views, so the views no longer
        // carry binding markers.
        this.btnStickerNumber.setTag(null);
        this.packLayout.setTag(null);
        this.coverImage.setTag(null);
        this.txtPackMade.setTag(null);
        this.txtName.setTag(null);
        // Associates this binding with root, so the binding can be found again from the view.
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones initial mDirtyFlags
        // with only the full-rebind bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a full rebind covers the pack bit too:
                // executeBindings tests both bits with one mask.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable this binding accepts. Any other id leaves the binding
        // unchanged and returns false.
        if (9 == variableId) {
            setPack((MakeStickerItemPackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPack(MakeStickerItemPackVM Pack) {
        // The pack is stored before the dirty bit is set, so the scheduled executeBindings reads
        // this new pack.
        this.mPack = Pack;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that property 9 changed, and then executeBindings is
        // scheduled instead of the views being written now.
        notifyPropertyChanged(9);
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
            // Copying and zeroing the flags together means a setPack arriving during the view
            // writes sets a fresh bit and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String packPackTitle = null;
        String packPackCoverUrl = null;
        String packPackMade = null;
        String packPackUpdateTime = null;
        MakeStickerItemPackVM pack = mPack;

        // The 0x3 mask passes for a changed pack (0x1) or a full rebind (0x2). For example,
        // setPack(null) gives flags 0x1, the test passes, all four strings stay null, and every
        // view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pack != null) {
                    // Which view shows what follows these getters: btnStickerNumber gets
                    // getStickerCount, txtPackMade gets getAuthor and txtName gets getTitle.
                    packPackTitle = pack.getStickerCount();
                    packPackCoverUrl = pack.getImageUrl();
                    packPackMade = pack.getAuthor();
                    packPackUpdateTime = pack.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.btnStickerNumber, packPackTitle);
            ImageBindingAdapters.loadWhatSticker(this.coverImage, packPackCoverUrl, null);
            TextViewBindingAdapter.setText(this.txtPackMade, packPackMade);
            TextViewBindingAdapter.setText(this.txtName, packPackUpdateTime);
        }
    }
    // bit 0: pack changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
