/*
 * Binds the quick-match dialog layout to DialogQuickMatchBinding with no variables or expressions.
 * The public constructor has mapBindings fill a 13-slot array. The private constructor casts
 * twelve slots into the parent's fields and keeps slot 0 as the ConstraintLayout root. It then
 * clears the root's tag, stores the binding on the root and calls invalidateAll. After that,
 * dirtyFlags is the only state that changes: invalidateAll sets it and executeBindings clears it,
 * both under the object lock.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

  public class DialogQuickMatchBindingImpl extends DialogQuickMatchBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // Slots follow layout order: ivClose 1, clBg 2, then iv1 to iv5 on odd slots 3 to 11.
           // Each of rl2 to rl5 takes the even slot just before its image, so rl2 is 4 ahead of
           // iv2 at 5, and tvEnterMatch is 12.
           sViewsWithIds.put(R.id.ivClose, 1);
                   sViewsWithIds.put(R.id.clBg, 2);
                   sViewsWithIds.put(R.id.iv1, 3);
                   sViewsWithIds.put(R.id.rl2, 4);
                   sViewsWithIds.put(R.id.iv2, 5);
                   sViewsWithIds.put(R.id.rl3, 6);
                   sViewsWithIds.put(R.id.iv3, 7);
                   sViewsWithIds.put(R.id.rl4, 8);
                   sViewsWithIds.put(R.id.iv4, 9);
                   sViewsWithIds.put(R.id.rl5, 10);
                   sViewsWithIds.put(R.id.iv5, 11);
                   sViewsWithIds.put(R.id.tvEnterMatch, 12);
                }
          private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


           public DialogQuickMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                              // 13 slots: the root in slot 0 and twelve ids in
                                              // slots 1 to 12.
                                              this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
          }
           private DialogQuickMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              // Arguments follow the parent's parameter order, not slot order. The order clBg,
              // avatarImage1, avatarImage2 to avatarImage5, ivClose, rl2 to rl5, tvEnterMatch reads slots 2, 3, 5, 7, 9, 11,
              // 1, 4, 6, 8, 10, 12.
              super(bindingComponent, root, 0
                 ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                   ,(de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                   ,(android.widget.ImageView) bindings[5]
                   ,(android.widget.ImageView) bindings[7]
                   ,(android.widget.ImageView) bindings[9]
                   ,(android.widget.ImageView) bindings[11]
                   ,(android.widget.ImageView) bindings[1]
                   ,(android.widget.RelativeLayout) bindings[4]
                   ,(android.widget.RelativeLayout) bindings[6]
                   ,(android.widget.RelativeLayout) bindings[8]
                   ,(android.widget.RelativeLayout) bindings[10]
                   ,(android.widget.TextView) bindings[12]
                 );
              // Slot 0 is the only slot not passed to the parent.
              this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
              this.rootLayout.setTag(null);
              setRootTag(root);
              // Replaces the all-ones starting value with 0x1 and asks for the first rebind.
              invalidateAll();
          }

          @Override
          public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x1L;
                }
              requestRebind();
          }

          @Override
          public boolean hasPendingBindings() {
            synchronized(this) {
                    // Read under the lock so it sees the latest value written by invalidateAll or
                    // executeBindings.
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
              return false;
          }

          @Override
          public boolean setVariable(int variableId, Object variable)  {
                // Accepts any id without storing anything, as the layout declares no variables.
                boolean variableSet = true;
                    return variableSet;
          }

          @Override
          protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
          }


          @Override
          protected void executeBindings() {
            synchronized(this) {
                // A rebind has nothing to apply to the twelve views, so clearing the flags ends
                // it.
                this.dirtyFlags = 0;
            }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): null
          flag mapping end*/
      }
