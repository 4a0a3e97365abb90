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

/**
 * Holds the sticker screen views, an included common header binding and the bindable
 * WhatStickerVM.
 */
public abstract class ActivityWhatStickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton imgBack;
    @NonNull
    public final LinearLayout llFifth;
    @NonNull
    public final LinearLayout llFirst;
    @NonNull
    public final LinearLayout llFourth;
    @NonNull
    public final LinearLayout llSecond;
    @NonNull
    public final LinearLayout llThird;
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
    @NonNull
    public final CommonHeaderBinding commonHeader;
    @Bindable
    protected WhatStickerVM mVm;

    /**
     * Parameter order differs from the field declarations; a subclass must pass views in this
     * order, for example tvFirst third and commonHeader seventh.
     */
    protected ActivityWhatStickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton imgBack
        , LinearLayout llFirst
        , TextView tvFirst
        , LinearLayout llSecond
        , LinearLayout llThird
        , TextView tvThird
        , CommonHeaderBinding commonHeader
        , LinearLayout llFourth
        , LinearLayout llFifth
        , ImageView imgPreview
        , RecyclerView recyclerView
        , TextView tvSixth
        , TextView tvSeventh
        , TextView tvEighth
        , TextView tvNinth
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.llFirst = llFirst;
        this.tvFirst = tvFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.tvThird = tvThird;
        this.commonHeader = commonHeader;
        // Registers the header as a contained binding so its pending bindings run as part of this
        // binding's passes.
        setContainedBinding(this.commonHeader);
        this.llFourth = llFourth;
        this.llFifth = llFifth;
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
