/*
 * Builds the group-info edit dialog binding from an inflated view tree and runs the rebind cycle,
 * which here has no variables to apply. The public constructor maps the tree into five slots. The
 * private one hands four of them to the parent, keeps slot 0 as the ConstraintLayout root, then
 * tags the root with the binding and flags it dirty. dirtyFlags is the only state that changes,
 * and it is guarded by synchronized (this).
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

  public class DialogGroupEditInfoBindingImpl extends DialogGroupEditInfoBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // Slots follow the id order here: title 1, edit 2, negative 3, positive 4.
           sViewsWithIds.put(R.id.title, 1);
                   sViewsWithIds.put(R.id.edit, 2);
                   sViewsWithIds.put(R.id.negative, 3);
                   sViewsWithIds.put(R.id.positive, 4);
                }
          private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


           public DialogGroupEditInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                                 // Five slots: the root plus four ids.
                                                 this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
          }
           private DialogGroupEditInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              // The parent's order is edit, negative, positive, title, so slots are read as 2, 3,
              // 4, 1.
              super(bindingComponent, root, 0
                 ,(EditText) bindings[2]
                   ,(Button) bindings[3]
                   ,(Button) bindings[4]
                   ,(TextView) bindings[1]
                 );
              this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
              this.rootLayout.setTag(null);
              setRootTag(root);
              // Leaves one dirty bit set and asks for a rebind; hasPendingBindings reports true
              // until executeBindings clears the bit.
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
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
              return false;
          }

          @Override
          public boolean setVariable(int variableId, Object variable)  {
                // The layout has no variables; the id and value are ignored and true is returned.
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
                this.dirtyFlags = 0;
            }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): null
          flag mapping end*/
      }
