/*
 * Binds header values onto an icon-and-text header layout. Each setter stores its value, ORs one
 * bit into mDirtyFlags and asks for a rebind; executeBindings later snapshots and clears those
 * bits and updates only the views whose mask overlaps them. The right icon goes into imgStart, and
 * the center icon into imgEnd, which is set GONE when the icon is null. The title goes into
 * titleView and the subtitle into subtitleView, which is also GONE when null. Bit 0x20, set by
 * invalidateAll, is in every mask, so a full refresh rewrites every view. mDirtyFlags is read and
 * written only under the instance lock, so setters and executeBindings always see a consistent set
 * of bits.
 */
package com.calsatra.databinding;

import android.view.View;

public class CommonHeaderBindingImpl extends CommonHeaderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set so a binding is pending from construction; the constructor's
     * invalidateAll then narrows it to 0x20, the bit that stands for all bindings.
     */
    private long mDirtyFlags = -1L;

    public CommonHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 5-slot array with the views the layout tagged: slot 0
        // is the root ConstraintLayout and slots 1 to 4 are the views handed to the base
        // constructor. No ids are looked up because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5 , sIncludes, sViewsWithIds));
    }
    // Instantiation
    private CommonHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots: nothing here watches LiveData, so onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag after mapping removes the binding markers from the views, so the tags
        // are free for other uses.
        this.imgEnd.setTag(null);
        this.imgStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views show the
        // current fields even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough, since every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including the initial all-ones value, means executeBindings has
            // not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails at the cast with ClassCastException.
        if (5 == variableId) {
            setRightIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setCenterIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (3 == variableId) {
            setLeftIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (7 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightIcon(android.graphics.drawable.Drawable RightIcon) {
        this.mRightIcon = RightIcon;
        synchronized(this) {
            // Bit 0x1 selects the imgStart update (mask 0x21) in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notification and rebind happen after the flag is set and outside the lock, so a rebind
        // that runs at once already sees the new bit.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 pairs with 0x20 in mask 0x22, which rewrites titleView's text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCenterIcon(android.graphics.drawable.Drawable CenterIcon) {
        this.mCenterIcon = CenterIcon;
        synchronized(this) {
            // Bit 0x4 is in mask 0x24, so a new center icon refreshes both the imgEnd drawable and
            // its visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLeftIcon(android.graphics.drawable.Drawable LeftIcon) {
        this.mLeftIcon = LeftIcon;
    }
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0x10 is in mask 0x30, which sets subtitleView's text and its visibility
            // together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the base constructor got zero local field slots; returning false tells the
        // caller no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter running during this
            // pass sets fresh bits that trigger the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so every view in this pass sees one set of values even if a
        // setter changes a field meanwhile.
        android.graphics.drawable.Drawable rightIcon = mRightIcon;
        java.lang.String title = mTitle;
        android.graphics.drawable.Drawable centerIcon = mCenterIcon;
        java.lang.String subtitle = mSubtitle;
        int centerIconVmCenterIconLeftButtonAndroidViewVisibilityViewGONEViewVISIBLE = 0;
        int subtitleJavaLangStringSubtitleSubtitleViewAndroidViewVisibilityViewGONEViewVISIBLE = 0;

        // Example: centerIcon null gives View.GONE (8), any drawable gives View.VISIBLE (0); the
        // result is used only by the imgEnd block under the same mask.
        if ((dirtyFlags & 0x24L) != 0) {
            // centerIcon == null
            boolean centerIconJavaLangObjectNull = (centerIcon) == (null);
            if ((dirtyFlags & 0x24L) != 0) {
                if (centerIconJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // centerIcon == null ? 8 : 0
            centerIconVmCenterIconLeftButtonAndroidViewVisibilityViewGONEViewVISIBLE = ((centerIconJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same rule for the subtitle: null gives GONE, any string, even an empty one, gives
        // VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {
            // subtitle == null
            boolean subtitleJavaLangStringSubtituleNull = (subtitle) == (null);
            if ((dirtyFlags & 0x30L) != 0) {
                if (subtitleJavaLangStringSubtituleNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // subtitle == null ? 8 : 0
            subtitleJavaLangStringSubtitleSubtitleViewAndroidViewVisibilityViewGONEViewVISIBLE = ((subtitleJavaLangStringSubtituleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The drawable is set even when null, which clears imgEnd before it is hidden.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgEnd, centerIcon);
            this.imgEnd.setVisibility(centerIconVmCenterIconLeftButtonAndroidViewVisibilityViewGONEViewVISIBLE);
        }
        // Example: after setRightIcon alone dirtyFlags is 0x1, so only this block runs and the
        // other three are skipped.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgStart, rightIcon);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleJavaLangStringSubtitleSubtitleViewAndroidViewVisibilityViewGONEViewVISIBLE);
        }
        // Trace: setTitle then setSubtitle(null) before the frame gives 0x12; masks 0x22 and 0x30
        // match, so titleView gets its text while subtitleView is emptied and set GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): rightIcon
        flag 1 (0x2L): title
        flag 2 (0x4L): centerIcon
        flag 3 (0x8L): leftIcon
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): all bindings
    flag mapping end*/
}
