/*
 * Binds the progress dialog layout, whose FrameLayout root is the parent's container field, so no
 * separate rootLayout is kept. mapBindings fills three slots. The constructor passes them to the
 * parent, clears the container's tag, stores the binding on the root and marks it dirty. With no
 * variables, each rebind only resets dirtyFlags under the object lock.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

  public class DialogProcessBindingImpl extends DialogProcessBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // pro and text get slots 1 and 2; the root is read from slot 0 without an id entry.
           sViewsWithIds.put(R.id.pro, 1);
                   sViewsWithIds.put(R.id.text, 2);
                }


           public DialogProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                           // Three slots: container 0, pro 1, text 2.
                                           this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
          }
           private DialogProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              // Slot order matches the parent's parameter order here, so no reordering is needed.
              super(bindingComponent, root, 0
                 ,(android.widget.FrameLayout) bindings[0]
                   ,(android.widget.ProgressBar) bindings[1]
                   ,(android.widget.TextView) bindings[2]
                 );
              // container is slot 0, the root, so this clears the root's tag.
              this.container.setTag(null);
              setRootTag(root);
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
                // There is nothing to apply, so resetting the flags is the whole rebind.
                this.dirtyFlags = 0;
            }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): null
          flag mapping end*/
      }
