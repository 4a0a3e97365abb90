/*
 * Base type for an item layout that shows one Pet. It keeps a CircleImageView named selectedMark,
 * an ImageView named selectedIv and a name TextView, plus the bindable Pet. The constructor
 * forwards to ViewDataBinding and stores the views, and getPet returns the current pet, possibly
 * null.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.Pet;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemPublishPetBinding extends ViewDataBinding {
    @Bindable
    protected Pet mPet;
    public final CircleImageView selectedMark;
    public final ImageView selectedIv;
    public final TextView name;

    protected ItemPublishPetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView selectedMark
        , ImageView selectedIv
        , TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedMark = selectedMark;
        this.selectedIv = selectedIv;
        this.name = name;
    }

  @Nullable
  public com.calsatra.model.Pet getPet() {
    return mPet;
  }
}
