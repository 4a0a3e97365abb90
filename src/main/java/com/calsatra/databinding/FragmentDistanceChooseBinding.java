/*
 * Declares the distance chooser binding, exposing a SeekBar and a TextView as final fields set
 * once by a subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDistanceChooseBinding extends ViewDataBinding {

    public final SeekBar distanceSeekbar;

    public final TextView distanceShow;

    protected FragmentDistanceChooseBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, SeekBar distanceSeekbar, TextView distanceShow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.distanceSeekbar = distanceSeekbar;
        this.distanceShow = distanceShow;
    }
}
