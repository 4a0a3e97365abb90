/*
 * Binds the share-list fragment layout, a ConstraintLayout root holding one RecyclerView, with no
 * variables or expressions. mapBindings fills two slots. The constructor gives the recycler view
 * to the parent, keeps the root, clears its tag, attaches the binding to the root and calls
 * invalidateAll. A rebind then only resets dirtyFlags under the object lock.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

  public class DialogShareListFragmentBindingImpl extends DialogShareListFragmentBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // The view with id share_recycler_view is the single mapped child, in slot 1.
           sViewsWithIds.put(R.id.share_recycler_view, 1);
                }
          private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


           public DialogShareListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                                     // Two slots: the ConstraintLayout root and the
                                                     // recycler view.
                                                     this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
          }
           private DialogShareListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              super(bindingComponent, root, 0
                 ,(androidx.recyclerview.widget.RecyclerView) bindings[1]
                 );
              // Slot 0 stays here because the parent declares only recyclerView.
              this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
              this.rootLayout.setTag(null);
              setRootTag(root);
              invalidateAll();
          }

          @Override
          public void invalidateAll() {
            synchronized(this) {
                    // Sets one pending bit in place of any earlier value before asking for a
                    // rebind.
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
                    // No variable ids exist for this layout, and every call reports true.
                    return variableSet;
          }

          @Override
          protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
          }


          @Override
          protected void executeBindings() {
            synchronized(this) {
                // With nothing bound, the rebind only clears the pending bit.
                this.dirtyFlags = 0;
            }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): null
          flag mapping end*/
      }
