/*
 * Maps the other-details menu layout onto DialogOtherDetailsMoreBinding, using three slots for the
 * ConstraintLayout root, the report view and the cancel view. After the parent receives the two
 * TextViews, the constructor clears the root's tag, stores the binding on the root and calls
 * invalidateAll. That call sets dirtyFlags and requests a rebind. With no variables,
 * executeBindings only clears the flags.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

  public class DialogOtherDetailsMoreBindingImpl extends DialogOtherDetailsMoreBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // tv_report takes slot 1 and tv_cancel takes slot 2, the reverse of the parent's field
           // order.
           sViewsWithIds.put(R.id.tv_report, 1);
                   sViewsWithIds.put(R.id.tv_cancel, 2);
                }
          private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


           public DialogOtherDetailsMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                                    // Three slots: root 0, tv_report 1, tv_cancel 2.
                                                    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
          }
           private DialogOtherDetailsMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              // The parent takes tvCancel first, so slot 2 comes before slot 1 here. Swapping
              // them would put the report view in the cancel field.
              super(bindingComponent, root, 0
                 ,(TextView) bindings[2]
                   ,(TextView) bindings[1]
                 );
              this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
              this.rootLayout.setTag(null);
              setRootTag(root);
              // The field initializer has already run once super returned, so this narrows
              // dirtyFlags from all ones to 0x1 and schedules a rebind.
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
                    // Any nonzero bit means a rebind is still owed.
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
              return false;
          }

          @Override
          public boolean setVariable(int variableId, Object variable)  {
                boolean variableSet = true;
                    return variableSet;
          }

          @Override
          protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered (the count passed to super is 0), so no change
            // arrives here to handle.
            return false;
          }


          @Override
          protected void executeBindings() {
            synchronized(this) {
                this.dirtyFlags = 0;
            }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): null
          flag mapping end*/
      }
