/*
 * Connects the chat panel layout to MatchChatPanelBinding and tracks whether a rebind is pending.
 * The public constructor lets mapBindings walk the inflated tree into a nine-slot array. The
 * private constructor casts those slots into the parent's fields, registers the binding on the
 * root and calls invalidateAll. No variables are bound, so executeBindings only clears the dirty
 * flag.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.R;
import com.calsatra.owohim.business.chat.views.ChatEditText;

public class MatchChatPanelBindingImpl extends MatchChatPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chat_et, 1);
    sViewsWithIds.put(R.id.lay_input, 2);
    sViewsWithIds.put(R.id.lay_voice_input, 3);
    sViewsWithIds.put(R.id.btn_input_mode, 4);
    sViewsWithIds.put(R.id.face, 5);
    sViewsWithIds.put(R.id.function_panel_btn, 6);
    sViewsWithIds.put(R.id.lay_text_input, 7);
    sViewsWithIds.put(R.id.send, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MatchChatPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private MatchChatPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes follow the table above: btn_input_mode was put at 4, so bindings[4] becomes
    // btnInputMode. If a slot disagreed with the table, the cast would pick the wrong view or
    // throw ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ChatEditText) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (View) bindings[2]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[3]
        , (ImageView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root that mapBindings read while matching views.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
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
}
