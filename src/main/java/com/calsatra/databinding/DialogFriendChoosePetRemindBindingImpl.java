/*
 * Connects the pet-remind dialog's view tree to DialogFriendChoosePetRemindBinding, which has no
 * variables or expressions. mapBindings fills a six-slot array once, and the private constructor
 * casts the slots into the parent's fields while keeping the RelativeLayout root for itself.
 * invalidateAll then requests a rebind whose only effect is to reset dirtyFlags. Apart from its
 * initializer, each read and write of dirtyFlags holds this object's lock.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calsatra.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

  public class DialogFriendChoosePetRemindBindingImpl extends DialogFriendChoosePetRemindBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
       static {
           sIncludes = null;
           sViewsWithIds = new SparseIntArray();
           // The view with id myPetHeadImg lands in slot 1 and is later stored as petHeadImage.
           sViewsWithIds.put(R.id.myPetHeadImg, 1);
                   sViewsWithIds.put(R.id.petInfoImgViewPager, 2);
                   sViewsWithIds.put(R.id.ind, 3);
                   sViewsWithIds.put(R.id.click_for_detal, 4);
                   sViewsWithIds.put(R.id.joinMyNewMatchs, 5);
                }
          /**
           * The root of the layout, taken from slot 0; the parent has no field for it.
           */
          private final RelativeLayout rootLayout;


           public DialogFriendChoosePetRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
                                                         // A size of 6 covers the root in slot 0 and the five
                                                         // ids in slots 1 to 5.
                                                         this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
          }
           private DialogFriendChoosePetRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
              // The order follows the parent constructor: clickForDetal (slot 4), ind (3),
              // joinMyNewMatchs (5), petHeadImage (1), petInfoImgViewPager (2).
              super(bindingComponent, root, 0
                 ,(TextView) bindings[4]
                   ,(MagicIndicator) bindings[3]
                   ,(TextView) bindings[5]
                   ,(QMUIRadiusImageView) bindings[1]
                   ,(ViewPager) bindings[2]
                 );
              this.rootLayout = (RelativeLayout) bindings[0];
              this.rootLayout.setTag(null);
              // Attaches this binding to the root view so it can be looked up from that view
              // later.
              setRootTag(root);
              invalidateAll();
          }

          @Override
          public void invalidateAll() {
            synchronized(this) {
                    // This is an assignment, not an OR, so any earlier bits are replaced by the
                    // single flag 0x1.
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
                // The flag is cleared under the same lock that hasPendingBindings uses to read it.
                this.dirtyFlags = 0;
            }
          }
          // dirty flag
          private  long dirtyFlags = 0xffffffffffffffffL;
          /* flag mapping
              flag 0 (0x1L): null
          flag mapping end*/
      }
