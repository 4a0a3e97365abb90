/*
 * Binds a personal profile header to one UserInfo variable. The constructor maps 19 slots, passes
 * them to the parent and clears tags on the six expression views. setUserInfo, or setVariable with
 * id 2, stores the user, raises a dirty bit and schedules a rebind. executeBindings then snapshots
 * the flags, reads six strings from the user and writes them to an image view and five text views.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class HeaderPersonal30BindingImpl extends HeaderPersonal30Binding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 7 to 18 are matched by id, and slots 1 to 6 are left to views found by their
     * layout tags: 1 root + 6 tagged + 12 ids = 19 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHeadLayout, 7);
        sViewsWithIds.put(R.id.rlName, 8);
        sViewsWithIds.put(R.id.tvNotLoginTip, 9);
        sViewsWithIds.put(R.id.go_login, 10);
        sViewsWithIds.put(R.id.llPersonalCounts, 11);
        sViewsWithIds.put(R.id.llFansLayout, 12);
        sViewsWithIds.put(R.id.llFollowLayout, 13);
        sViewsWithIds.put(R.id.llAlbumLayout, 14);
        sViewsWithIds.put(R.id.clPetLayout, 15);
        sViewsWithIds.put(R.id.tvPets, 16);
        sViewsWithIds.put(R.id.rvPets, 17);
        sViewsWithIds.put(R.id.view, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeaderPersonal30BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HeaderPersonal30BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, so a new view must
        // be added here and in the id table, and the slot count raised.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[18]
            );
        // Clears the binding tags left on the views that mapBindings found by tag, now that they
        // are held as fields.
        this.ivHead.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvBossRidesPointsCounts.setTag(null);
        this.tvFansCount.setTag(null);
        this.tvFollowingCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and the 0x3 mask in executeBindings includes it,
                // so the first pass after construction binds even if no user was set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable. A value of another type throws ClassCastException on the
        // cast, and any other id returns false so the caller knows the variable was not taken.
        if (2 == variableId) {
            setUserInfo((com.calsatra.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(com.calsatra.model.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside one lock, so a setter running during binding raises a
        // fresh bit for the next pass instead of being lost. Example: after setUserInfo,
        // dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both blocks run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoGetAvatar = null;
        java.lang.String userInfoGetName = null;
        java.lang.String userInfoGetBossRidesPointsCounts = null;
        java.lang.String userInfoGetBaseInfo = null;
        // Reads the field once into a local so every getter call in this pass uses the same user,
        // even if setUserInfo replaces it in the meantime.
        com.calsatra.model.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoGetFollowerCount = null;
        java.lang.String userInfoGetFollowingCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user all six strings stay null and are still written to the views in
                // the block below.
                if (userInfo != null) {
                    // read userInfo.baseInfo
                    userInfoGetBaseInfo = userInfo.getDisplayDistrictName();
                    // read userInfo.followerCount
                    userInfoGetFollowerCount = userInfo.getFollowerText();
                    // read userInfo.avatar
                    userInfoGetAvatar = userInfo.getProfilePicture();
                    // read userInfo.bossRidesPointsCounts
                    userInfoGetBossRidesPointsCounts = userInfo.getImageCountText();
                    // read userInfo.followingCount
                    userInfoGetFollowingCount = userInfo.getFollowingText();
                    // read userInfo.name
                    userInfoGetName = userInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.ivHead, userInfoGetAvatar, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, userInfoGetBaseInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBossRidesPointsCounts, userInfoGetBossRidesPointsCounts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansCount, userInfoGetFollowerCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowingCount, userInfoGetFollowingCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userInfoGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
