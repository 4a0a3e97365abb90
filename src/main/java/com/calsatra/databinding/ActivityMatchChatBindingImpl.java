/*
 * Binds the chat screen layout. It maps the inflated view tree into sixteen slots and hands typed
 * references to its superclass. It also keeps five included layout bindings in step with itself.
 * Each include is observed as a local field, and a change reported by one sets that include's bit
 * in mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * forward to the same five children. No binding expressions are evaluated here, so a rebind means
 * clearing the flags and running the children's pending bindings, with every read and write of
 * mDirtyFlags done under this object's monitor.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivityMatchChatBindingImpl extends ActivityMatchChatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 1 to 4 are tagged containers that host includes, 5 to 9
        // receive the included bindings and 10 to 15 hold the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Container slot 1 hosts item_voice_dialog, whose binding is stored in slot 5; the three
        // arrays run in parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"item_voice_dialog"},
            new int[] {5},
            new int[] {R.layout.item_voice_dialog});
        sIncludes.setIncludes(2, 
            new String[] {"match_chat_panel"},
            new int[] {6},
            new int[] {R.layout.match_chat_panel});
        sIncludes.setIncludes(3, 
            new String[] {"chat_selection_action"},
            new int[] {7},
            new int[] {R.layout.chat_selection_action});
        // Slot 4 hosts two includes, so each array has two entries: chat_func_container goes to
        // slot 8 and chat_face_container to slot 9.
        sIncludes.setIncludes(4, 
            new String[] {"chat_func_container", "chat_face_container"},
            new int[] {8, 9},
            new int[] {R.layout.chat_func_container, R.layout.chat_face_container});
        // These views are found by android:id rather than by a binding tag, and each id gets a
        // fixed slot so the constructor can cast it by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.soft_input_layout, 10);
        sViewsWithIds.put(R.id.root_view, 11);
        sViewsWithIds.put(R.id.bar_view, 12);
        sViewsWithIds.put(R.id.placeholder_view, 13);
        sViewsWithIds.put(R.id.goto_bottom_view, 14);
        sViewsWithIds.put(R.id.view_dialog_bg, 15);
    }
    /**
     * The root and the slot-4 container have no public reference in the superclass, and here they
     * are used only to clear their tags.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.RelativeLayout mboundView4;

    /**
     * Walks the view tree once with the include and id tables and passes the filled slot array to
     * the private constructor, which dereferences slots 0 and 4 directly.
     */
    public ActivityMatchChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMatchChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 reserves one observed field per included binding. Each slot is cast
        // to the type the superclass expects and passed in the superclass's parameter order, which
        // is not slot order: the first argument comes from slot 12.
        super(bindingComponent, root, 5
            , (com.ralvotro.arch.ui.views.BarView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (com.calsatra.databinding.MatchChatPanelBinding) bindings[6]
            , (com.calsatra.databinding.ChatFaceContainerBinding) bindings[9]
            , (com.calsatra.databinding.ChatFuncContainerBinding) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (com.calsatra.owohim.business.base.list.PlaceholderView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (com.calsatra.databinding.ChatSelectionActionBinding) bindings[7]
            , (com.calsatra.owohim.business.chat.RSoftInputLayout) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.calsatra.databinding.ItemVoiceDialogBinding) bindings[5]
            );
        // Mapping is finished, so the tags on the tagged containers are cleared, including the
        // root and the slot-4 container held in this class.
        this.chatAction.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.selectionAction.setTag(null);
        this.voiceDialogAll.setTag(null);
        // Stores this binding in the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by this point; this call
        // replaces that with the single bit 0x20 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Plain assignment of 0x20 drops any child bits already set, because a full refresh covers
     * them. Every child is invalidated as well before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        voiceDialogBinding.invalidateAll();
        chatEtPanel.invalidateAll();
        selectionActionBinding.invalidateAll();
        funcContainer.invalidateAll();
        faceContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any of the five children has pending work.
     * It stops at the first hit and queries the children outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (voiceDialogBinding.hasPendingBindings()) {
            return true;
        }
        if (chatEtPanel.hasPendingBindings()) {
            return true;
        }
        if (selectionActionBinding.hasPendingBindings()) {
            return true;
        }
        if (funcContainer.hasPendingBindings()) {
            return true;
        }
        if (faceContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to every included binding so that LiveData they observe follows the same
     * lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        voiceDialogBinding.setLifecycleOwner(lifecycleOwner);
        chatEtPanel.setLifecycleOwner(lifecycleOwner);
        selectionActionBinding.setLifecycleOwner(lifecycleOwner);
        funcContainer.setLifecycleOwner(lifecycleOwner);
        faceContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by local field id: 0 voice dialog, 1 match panel, 2 selection action, 3 face
     * container and 4 func container, so ids 3 and 4 are the reverse of the constructor's argument
     * order. An unknown id returns false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVoiceDialog(((com.calsatra.databinding.ItemVoiceDialogBinding) object), fieldId);
            case 1 :
                return onChangeMatchPanel(((com.calsatra.databinding.MatchChatPanelBinding) object), fieldId);
            case 2 :
                return onChangeSelectionAction(((com.calsatra.databinding.ChatSelectionActionBinding) object), fieldId);
            case 3 :
                return onChangeFaceContainer(((com.calsatra.databinding.ChatFaceContainerBinding) object), fieldId);
            case 4 :
                return onChangeFuncContainer(((com.calsatra.databinding.ChatFuncContainerBinding) object), fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id for a change to the whole included binding, sets bit 0x1 and returns
     * true so a rebind follows; any other field id is ignored.
     */
    private boolean onChangeVoiceDialog(com.calsatra.databinding.ItemVoiceDialogBinding VoiceDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the match panel, using bit 0x2.
     */
    private boolean onChangeMatchPanel(com.calsatra.databinding.MatchChatPanelBinding MatchPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, for local field 2.
     */
    private boolean onChangeSelectionAction(com.calsatra.databinding.ChatSelectionActionBinding SelectionAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, for local field 3.
     */
    private boolean onChangeFaceContainer(com.calsatra.databinding.ChatFaceContainerBinding FaceContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, for local field 4.
     */
    private boolean onChangeFuncContainer(com.calsatra.databinding.ChatFuncContainerBinding FuncContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags first, so a child change that arrives while the children run sets a bit
     * again and leads to another pass instead of being wiped. The dirty bits are not inspected, so
     * each child is visited on every pass and runs its own pending bindings if it has any.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(voiceDialogBinding);
        executeBindingsOn(chatEtPanel);
        executeBindingsOn(selectionActionBinding);
        executeBindingsOn(funcContainer);
        executeBindingsOn(faceContainer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceDialog
        flag 1 (0x2L): panel
        flag 2 (0x4L): selectionAction
        flag 3 (0x8L): faceContainer
        flag 4 (0x10L): funcContainer
        flag 5 (0x20L): null
    flag mapping end*/
}
