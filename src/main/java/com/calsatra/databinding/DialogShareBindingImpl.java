/*
 * Binds the share dialog layout to DialogShareBinding without variables or expressions. The public
 * constructor maps the view tree into five slots. The private one passes four of them to the
 * parent out of slot order and keeps slot 0 as the ConstraintLayout root. It then clears the
 * root's tag, attaches the binding to the root and requests a first rebind through invalidateAll.
 * Each rebind only resets dirtyFlags, which every method reads or writes under the object lock.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

  public class DialogShareBindingImpl extends DialogShareBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // Ids take slots in layout order: title 1, view pager 2, circle layout 3, cancel 4.
           sViewsWithIds.put(R.id.share_title, 1);
                   sViewsWithIds.put(R.id.share_viewPager, 2);
                   sViewsWithIds.put(R.id.share_circle_layout, 3);
                   sViewsWithIds.put(R.id.share_cancel, 4);
                }
          private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


           public DialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                         // Five slots: the root plus four ids.
                                         this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
          }
           private DialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              // The parent wants shareCancel, circleLayout, shareTitle, shareViewPager, so the
              // slots are read as 4, 3, 1, 2.
              super(bindingComponent, root, 0
                 ,(android.widget.TextView) bindings[4]
                   ,(android.widget.LinearLayout) bindings[3]
                   ,(android.widget.TextView) bindings[1]
                   ,(androidx.viewpager.widget.ViewPager) bindings[2]
                 );
              // The root is kept here, since the parent declares no field for it.
              this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
              this.rootLayout.setTag(null);
              setRootTag(root);
              invalidateAll();
          }

          @Override
          public void invalidateAll() {
            synchronized(this) {
                    // One bit is enough, as no variable has its own flag.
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
                // Clearing the flags makes hasPendingBindings false until the next invalidateAll.
                this.dirtyFlags = 0;
            }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): null
          flag mapping end*/
      }
