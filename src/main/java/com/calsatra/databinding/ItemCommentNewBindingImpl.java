/*
 * Builds the comment item binding from an inflated root and adds one variable, a Comment model set
 * through the BR.data id. mapBindings fills a ten-slot array: slots 1 to 9 go to the base class in
 * the order of the static id table, and slot 0 is kept as the root LinearLayout. Setting the model
 * stores it, sets the 0x1 dirty flag, notifies listeners of BR.data and requests a rebind.
 * executeBindings then clears all flags without writing to any view.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.model.Comment;
import com.calsatra.view.SpeakerSpeakView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemCommentNewBindingImpl extends ItemCommentNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.replyTv, 1);
    sViewsWithIds.put(R.id.head, 2);
    sViewsWithIds.put(R.id.like, 3);
    sViewsWithIds.put(R.id.likeNum, 4);
    sViewsWithIds.put(R.id.more, 5);
    sViewsWithIds.put(R.id.nameText, 6);
    sViewsWithIds.put(R.id.speaker, 7);
    sViewsWithIds.put(R.id.subComment, 8);
    sViewsWithIds.put(R.id.viewItemRootLayout, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCommentNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemCommentNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (QMUIRadiusImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (SpeakerSpeakView) bindings[7]
        , (ListView) bindings[8]
        , (LinearLayout) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The model uses the 0x1 flag, so invalidateAll sets 0x2, a bit separate from the model's.
      // Either bit makes hasPendingBindings return true.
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
    // Only BR.data is accepted, and other ids return false. The value is cast to Comment, so a
    // non-Comment object throws ClassCastException.
    if (BR.data == variableId) {
      setCommentModel((Comment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCommentModel(@Nullable Comment commentModel) {
    this.mCommentModel = commentModel;
    synchronized(this) {
      // OR-ing keeps any pending 0x2 bit while adding the model bit; for example, flags of 0x2
      // become 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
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
