/*
 * Binds the chat screen layout. It finds the root input layout, the container layouts and two
 * id-only views, and holds the bindings of five included layouts: voice dialog, panel, selection
 * actions, function container and face container. Its binding work is coordination only. A change
 * reported by any included binding sets a bit in mDirtyFlags, invalidateAll dirties this binding
 * and every child, and executeBindings clears the bits and runs each child's pending bindings in a
 * fixed order. Lifecycle owners and pending-binding queries are passed down to the same five
 * children.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatBindingImpl extends ChatBinding {

    /**
     * Include table for mapBindings. Each entry names a slot whose view contains include tags,
     * plus the slots and layout ids where those included bindings are stored.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 12 to match the 12-slot array passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_voice_dialog"},
            new int[] {5},
            new int[] {com.calsatra.R.layout.item_voice_dialog});
        sIncludes.setIncludes(2, 
            new String[] {"chat_panel"},
            new int[] {6},
            new int[] {com.calsatra.R.layout.chat_panel});
        sIncludes.setIncludes(3, 
            new String[] {"chat_selection_action"},
            new int[] {7},
            new int[] {com.calsatra.R.layout.chat_selection_action});
        // The view in slot 4 holds two includes, so the function and face containers land in slots
        // 8 and 9, in the order listed.
        sIncludes.setIncludes(4, 
            new String[] {"chat_func_container", "chat_face_container"},
            new int[] {8, 9},
            new int[] {com.calsatra.R.layout.chat_func_container, com.calsatra.R.layout.chat_face_container});
        // These views are found by resource id instead of by binding tag: the bar view goes to
        // slot 10 and the placeholder view to slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calsatra.R.id.bar_view, 10);
        sViewsWithIds.put(com.calsatra.R.id.placeholder_view, 11);
    }

    public ChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots. Slots 0-4 are tagged layouts with 0 as the root input layout,
        // 5-9 are the included bindings, and 10-11 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per included binding, matching the five cases of
        // onFieldChange. Each argument is cast from its slot, so a slot holding another type fails
        // here with ClassCastException.
        super(bindingComponent, root, 5
            , (com.ralvotro.arch.ui.views.BarView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.calsatra.databinding.ChatPanelBinding) bindings[6]
            , (com.calsatra.databinding.ChatFaceContainerBinding) bindings[9]
            , (com.calsatra.databinding.ChatFuncContainerBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.calsatra.owohim.business.base.list.PlaceholderView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (com.calsatra.databinding.ChatSelectionActionBinding) bindings[7]
            , (com.calsatra.owohim.business.chat.RSoftInputLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.calsatra.databinding.ItemVoiceDialogBinding) bindings[5]
            );
        // Clears the tags used to find these views during mapping; setRootTag then ties this
        // binding to the root view.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.inputLayout.setTag(null);
        this.voiceLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x20 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the change handlers and executeBindings also touch
        // under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The children are dirtied as well, so a rebind of this screen refreshes every included
        // layout and not only this binding's own flags.
        voiceDialogBinding.invalidateAll();
        panelBinding.invalidateAll();
        selectionBinding.invalidateAll();
        funcBinding.invalidateAll();
        faceContainer.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then asks each child in turn and stops at the first one
            // with pending work. It returns false only when this binding and all five children are
            // clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (voiceDialogBinding.hasPendingBindings()) {
            return true;
        }
        if (panelBinding.hasPendingBindings()) {
            return true;
        }
        if (selectionBinding.hasPendingBindings()) {
            return true;
        }
        if (funcBinding.hasPendingBindings()) {
            return true;
        }
        if (faceContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child so the included bindings follow the screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        voiceDialogBinding.setLifecycleOwner(lifecycleOwner);
        panelBinding.setLifecycleOwner(lifecycleOwner);
        selectionBinding.setLifecycleOwner(lifecycleOwner);
        funcBinding.setLifecycleOwner(lifecycleOwner);
        faceContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping: 0 voice dialog, 1 panel, 2 selection, 3 face, 4
        // func. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVoiceDialogBinding((com.calsatra.databinding.ItemVoiceDialogBinding) object, fieldId);
            case 1 :
                return onChangePanelBinding((com.calsatra.databinding.ChatPanelBinding) object, fieldId);
            case 2 :
                return onChangeSelectionBinding((com.calsatra.databinding.ChatSelectionActionBinding) object, fieldId);
            case 3 :
                return onChangeFaceBinding((com.calsatra.databinding.ChatFaceContainerBinding) object, fieldId);
            case 4 :
                return onChangeFuncBinding((com.calsatra.databinding.ChatFuncContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVoiceDialogBinding(com.calsatra.databinding.ItemVoiceDialogBinding VoiceDialogBinding, int fieldId) {
        // Only field id 0 sets the bit; other ids return false. For example, a panel change with
        // id 0 ORs 0x2 into flags of 0, giving 0x2, and hasPendingBindings turns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelBinding(com.calsatra.databinding.ChatPanelBinding PanelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectionBinding(com.calsatra.databinding.ChatSelectionActionBinding SelectionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaceBinding(com.calsatra.databinding.ChatFaceContainerBinding FaceBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFuncBinding(com.calsatra.databinding.ChatFuncContainerBinding FuncBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, and no single bit is checked, so any
            // dirty state leads to the same five child executions.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in the order voice dialog, panel, selection,
        // function, face.
        executeBindingsOn(voiceDialogBinding);
        executeBindingsOn(panelBinding);
        executeBindingsOn(selectionBinding);
        executeBindingsOn(funcBinding);
        executeBindingsOn(faceContainer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any id without storing the value, since this binding holds no
        // variables of its own.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceDialog
        flag 1 (0x2L): panel
        flag 2 (0x4L): selection
        flag 3 (0x8L): face
        flag 4 (0x10L): func
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
