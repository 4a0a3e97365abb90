/*
 * Declares the nearby-user row binding: nine views and a bindable UserAround. The views are a
 * CrescentMoonPhotoSetView, an avatar, a name label, two tag labels, three icons and an info
 * layout. No getter or setter for the user is declared here, and the constructor only stores the
 * views it is given.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.UserAround;
import com.calsatra.view.CrescentMoonPhotoSetView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemNearbyUserBinding extends ViewDataBinding {
    public final CrescentMoonPhotoSetView photoSet;
    public final TextView nameText;
    public final QMUIRadiusImageView avatar;
    public final LinearLayout infoLayout;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final TextView tagText1;
    public final TextView tagText2;
    /**
     * Null until assigned; this class declares no accessor for it.
     */
    @Bindable
    protected UserAround mUser;

    /**
     * Parameters come in the same order as the fields, so a subclass must pass its views in
     * exactly that order.
     */
    protected ItemNearbyUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CrescentMoonPhotoSetView photoSet
        , TextView nameText
        , QMUIRadiusImageView avatar
        , LinearLayout infoLayout
        , ImageView icon1
        , ImageView icon2
        , ImageView icon3
        , TextView tagText1
        , TextView tagText2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoSet = photoSet;
        this.nameText = nameText;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.tagText1 = tagText1;
        this.tagText2 = tagText2;
    }
}
