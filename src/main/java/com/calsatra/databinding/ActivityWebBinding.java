/*
 * Base binding for a web page screen with a bar layout, three image buttons, a share image and a
 * WebView. Each is exposed as a public final field set once in the constructor, and there is no
 * view model.
 */
package com.calsatra.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBar;
    @NonNull
    public final ImageButton imgEnd;
    @NonNull
    public final ImageButton imgLeft;
    @NonNull
    public final ImageButton imgRight;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final WebView webView;

    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBar
        , ImageButton imgEnd
        , ImageButton imgLeft
        , ImageButton imgRight
        , ImageView imgShare
        , WebView webView
        ) {
        // The parameter order decides which bindings slot each field receives in the subclass, so
        // the two must change together.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBar = clBar;
        this.imgEnd = imgEnd;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.imgShare = imgShare;
        this.webView = webView;
    }
}
