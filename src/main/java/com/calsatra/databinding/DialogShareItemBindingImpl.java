/*
 * Binds one share-channel row: the label shows the share name of the current ShareData item, the
 * only variable in this layout. setItem stores the item, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings copies and clears the bits under the
 * lock and, if either bit is set, reads the item's share name and passes it to the label. Both
 * paths lead to the same setText call, so a full invalidation also refreshes the label.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.ui.share.ShareChannels;

  public class DialogShareItemBindingImpl extends DialogShareItemBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // Only the icon has an id entry; slot 1, the label, has none here, and slot 0 is the
           // root.
           sViewsWithIds.put(R.id.share_weChat_img, 2);
                }


           public DialogShareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                             // Three slots: root container 0, label 1, icon 2.
                                             this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
          }
           private DialogShareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              super(bindingComponent, root, 0
                 ,(android.widget.LinearLayout) bindings[0]
                   ,(android.widget.ImageView) bindings[2]
                   ,(android.widget.TextView) bindings[1]
                 );
              this.container.setTag(null);
              // Both the root and the label have their tags cleared; the icon's tag is left alone.
              this.label.setTag(null);
              setRootTag(root);
              invalidateAll();
          }

          @Override
          public void invalidateAll() {
            synchronized(this) {
                    // 0x2 is the full-invalidation bit; setItem uses 0x1.
                    dirtyFlags = 0x2L;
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
            // Only id 2 is accepted; any other id leaves the binding unchanged and returns false.
            // A value of another type fails the cast with ClassCastException.
            if (2 == variableId) {
                    setItem((ShareChannels.ShareData) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
          }

          @Override
          protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
          }

        public void setItem(ShareChannels.ShareData Item) {
            // The item is stored before the flag is set, so the rebind that follows reads the new
            // item.
            this.mItem = Item;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // Tells observers of property 2, the same id that setVariable routes here, that the
            // item changed.
            notifyPropertyChanged(2);
            super.requestRebind();
        }

          @Override
          protected void executeBindings() {
              // The local copy lets the lock be released before the views are touched; a setItem
              // that arrives meanwhile sets a fresh bit for the next pass.
              long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
                ShareChannels.ShareData item = mItem;
                java.lang.String itemShareName = null;

                // 0x3 covers both bits. After invalidateAll only 0x2 is set, and 0x2 & 0x3 is
                // nonzero, so the label still updates.
                if ((dirtyFlags & 0x3L) != 0) {



                        // A null item leaves itemShareName null, and null is what the label
                        // receives.
                        if (item != null) {
                            // read item.shareName
                            itemShareName = item.getShareName();
                        }
                }
                if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemShareName);
                }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): item
              flag 1 (0x2L): null
          flag mapping end*/
      }
