/*
 * Builds the post-article binding from an inflated layout and keeps it in step with the included
 * comment-panel binding. The static tables tell mapBindings to put the included layout in slot 3
 * and which ids fill slots 1, 2 and 4 to 8, and the constructor casts those slots to the typed
 * fields. The screen has no variables of its own, so its dirty bits and its one local field serve
 * only to forward invalidation, lifecycle and rebinding to the included panel.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.BR;
import com.calsatra.R;
import com.ralvotro.arch.ui.views.BarView;

public class FragmentPostArticleBindingImpl extends FragmentPostArticleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots: index 0 is the root LinearLayout, 3 is the included panel, and the rest are the
    // views mapped by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"article_bottom_et_panel"},
        new int[] {3},
        new int[] {R.layout.article_bottom_et_panel});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barView, 1);
    sViewsWithIds.put(R.id.cIvUserHead, 2);
    sViewsWithIds.put(R.id.tvPublishTime, 4);
    sViewsWithIds.put(R.id.tvReadNum, 5);
    sViewsWithIds.put(R.id.tvTile, 6);
    sViewsWithIds.put(R.id.tvUserName, 7);
    sViewsWithIds.put(R.id.webView, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPostArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentPostArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one local field, id 0, which setContainedBinding gives to the included panel
    // so that its changes arrive through onFieldChange.
    super(bindingComponent, root, 1
        , (BarView) bindings[1]
        , (ImageView) bindings[2]
        , (ArticleBottomEtPanelBinding) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (WebView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.commentEtPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit and is assigned, not ORed, so earlier bits are dropped; the
      // panel is invalidated too so that both rebind in the next pass.
      mDirtyFlags = 0x2L;
    }
    commentEtPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (commentEtPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Every variable id is rejected, so this method always returns false.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    commentEtPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeIncluded(0x1L, fieldId);
    }
    return false;
  }

  private boolean onChangeIncluded(long flag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the panel binds, so a change that arrives during
      // executeBindingsOn sets fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(commentEtPanel);
  }
}
