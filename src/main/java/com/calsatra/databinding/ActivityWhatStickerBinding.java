/*
 * Base binding for the sticker screen. It exposes the back button, action layouts, preview image,
 * list, text views and an included header binding as public fields, plus a bindable WhatStickerVM
 * read through getVm. The header binding is registered with setContainedBinding, so it runs under
 * this binding rather than on its own.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.di.vm.WhatStickerVM;

public abstract class ActivityWhatStickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton imgBack;
    @NonNull
    public final LinearLayout layPublish;
    @NonNull
    public final LinearLayout btnEdit;
    @NonNull
    public final LinearLayout btnUpdateCache;
    @NonNull
    public final LinearLayout btnPublish;
    @NonNull
    public final LinearLayout btnShareSticker;
    @NonNull
    public final ImageView imgPreview;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvEighth;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvNinth;
    @NonNull
    public final TextView tvSeventh;
    @NonNull
    public final TextView tvSixth;
    @NonNull
    public final TextView tvThird;
    /**
     * A binding for the included header layout, not a plain view; the header's views are reached
     * through this object.
     */
    @NonNull
    public final CommonHeaderBinding header;
    /**
     * Assigned by a subclass; getVm returns null until then.
     */
    @Bindable
    protected WhatStickerVM mVm;

    /**
     * The parameters are in a different order from the field declarations. A subclass must pass
     * views in this parameter order. Otherwise views of the same type, such as the TextViews or
     * the LinearLayouts, land in the wrong fields with no cast error.
     */
    protected ActivityWhatStickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton imgBack
        , LinearLayout btnEdit
        , TextView tvFirst
        , LinearLayout btnPublish
        , LinearLayout btnShareSticker
        , TextView tvThird
        , CommonHeaderBinding header
        , LinearLayout btnUpdateCache
        , LinearLayout layPublish
        , ImageView imgPreview
        , RecyclerView recyclerView
        , TextView tvSixth
        , TextView tvSeventh
        , TextView tvEighth
        , TextView tvNinth
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.btnEdit = btnEdit;
        this.tvFirst = tvFirst;
        this.btnPublish = btnPublish;
        this.btnShareSticker = btnShareSticker;
        this.tvThird = tvThird;
        this.header = header;
        // Makes this binding the header's container, so the header's pending bindings are executed
        // through this binding.
        setContainedBinding(this.header);
        this.btnUpdateCache = btnUpdateCache;
        this.layPublish = layPublish;
        this.imgPreview = imgPreview;
        this.recyclerView = recyclerView;
        this.tvSixth = tvSixth;
        this.tvSeventh = tvSeventh;
        this.tvEighth = tvEighth;
        this.tvNinth = tvNinth;
    }
    @Nullable
    public WhatStickerVM getVm() {
        return mVm;
    }
}
