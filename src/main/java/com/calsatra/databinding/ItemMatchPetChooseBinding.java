/*
 * Holds the four views of a pet-choice row (two circular images, a lock icon and a plain View)
 * with no bindable variable, so callers fill these views in directly.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMatchPetChooseBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View choosePet;
    public final CircleImageView petHead;
    public final CircleImageView petHeadMask;
    public final ImageView petLock;

    protected ItemMatchPetChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View choosePet
        , CircleImageView petHead
        , CircleImageView petHeadMask
        , ImageView petLock
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.choosePet = choosePet;
        this.petHead = petHead;
        this.petHeadMask = petHeadMask;
        this.petLock = petLock;
    }
}
