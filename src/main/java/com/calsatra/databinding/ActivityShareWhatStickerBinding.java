/*
 * Holds the share screen's views, an included header binding and a bindable view model reference,
 * all given by a subclass's constructor, which also passes how many observable fields it tracks.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.ShareWhatStickerVM;

/**
 * Exposes the share screen's views and the view model. The view model is set through the
 * subclass's setVm.
 */
public abstract class ActivityShareWhatStickerBinding extends ViewDataBinding {
    public final android.widget.Button btbBackToPack;
    public final android.widget.TextView btnCopy;
    public final android.widget.Button btnShare;
    public final com.calsatra.databinding.CommonHeaderBinding header;
    public final android.widget.ImageView stickerImage;
    public final android.widget.EditText inputText;
    public final android.widget.TextView copyLabel;
    public final android.widget.TextView shareLabel;
    @Bindable
    protected ShareWhatStickerVM mVm;

    protected ActivityShareWhatStickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btbBackToPack
        , android.widget.TextView btnCopy
        , android.widget.Button btnShare
        , com.calsatra.databinding.CommonHeaderBinding header
        , android.widget.ImageView stickerImage
        , android.widget.EditText inputText
        , android.widget.TextView copyLabel
        , android.widget.TextView shareLabel
    ) {
        // _localFieldCount sizes the table of observed fields that the subclass registers by
        // index.
        super(_bindingComponent, _root, _localFieldCount);
        this.btbBackToPack = btbBackToPack;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
        this.header = header;
        // Registers the header as contained in this binding, so the header's rebind requests are
        // routed through this one.
        setContainedBinding(this.header);;
        this.stickerImage = stickerImage;
        this.inputText = inputText;
        this.copyLabel = copyLabel;
        this.shareLabel = shareLabel;
    }
    /**
     * Returns null until a view model has been set.
     */
    public com.calsatra.di.vm.ShareWhatStickerVM getVm() {
        return mVm;
    }
}
