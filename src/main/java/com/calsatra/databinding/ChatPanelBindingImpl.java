/*
 * Binds the chat input panel. mapBindings fills a 9-slot array with the root linear layout and
 * eight views found by id; the eight go to the parent and the root stays private. There are no
 * variables or observed fields, so its only state is a dirty bit marking a pending rebind, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatPanelBindingImpl extends ChatPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so the table is null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The parent constructor takes these slots in a different order, so each cast below refers
        // to a slot number and not to its position.
        sViewsWithIds.put(com.calsatra.R.id.btn_input_mode, 1);
        sViewsWithIds.put(com.calsatra.R.id.function_panel_btn, 2);
        sViewsWithIds.put(com.calsatra.R.id.lay_input, 3);
        sViewsWithIds.put(com.calsatra.R.id.lay_voice_input, 4);
        sViewsWithIds.put(com.calsatra.R.id.lay_text_input, 5);
        sViewsWithIds.put(com.calsatra.R.id.chat_et, 6);
        sViewsWithIds.put(com.calsatra.R.id.face, 7);
        sViewsWithIds.put(com.calsatra.R.id.send, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChatPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order by slot: 1 btn_input_mode, 6 chat_et, 7 face, 2 function_panel_btn, 3
        // lay_input, 5 lay_text_input, 4 lay_voice_input, 8 send. Each cast must match the
        // layout's view type or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.calsatra.owohim.business.chat.views.ChatEditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag makes this binding retrievable from the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first bind, which does
        // no view work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, since this binding has no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
