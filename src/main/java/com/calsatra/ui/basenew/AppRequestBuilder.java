package com.calsatra.ui.basenew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Short-named overrides forward to named methods. Those call the superclass version and cast, so
 * loads and option changes stay typed as AppRequestBuilder.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    @Override
    public RequestBuilder a(Bitmap v) {
        return loadBitmap(v);
    }

    @Override
    public RequestBuilder a(Drawable v) {
        return loadDrawable(v);
    }

    @Override
    public RequestBuilder a(Uri v) {
        return loadUri(v);
    }


    @SuppressWarnings("unchecked")
    @Override
    public RequestBuilder a(RequestListener v) {
        return addListener(v);
    }

    @Override
    public RequestBuilder a(RequestOptions v) {
        return applyOptions(v);
    }

    @SuppressWarnings("unchecked")
    @Override
    public RequestBuilder a(TransitionOptions v) {
        return applyTransformation(v);
    }

    @Override
    public RequestBuilder a(File v) {
        return loadFile(v);
    }

    @Override
    public RequestBuilder a(Integer v) {
        return loadResourceId(v);
    }

    @Override
    public RequestBuilder a(Object v) {
        return loadObject(v);
    }

    @Override
    public RequestBuilder a(String v) {
        return loadString(v);
    }

    @Override
    public RequestBuilder b() {
        return copyBuilder();
    }

    @SuppressWarnings("unchecked")
    @Override
    public RequestBuilder b(RequestListener v) {
        return addFirstListener(v);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyBuilder();
    }

    /**
     * The constructor is package-private, so only classes in this package, such as
     * AppRequestManager.asType, can create builders.
     */
    AppRequestBuilder(
            Glide glide, RequestManager requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    // The option setters below reuse the current AppRequestOptions or wrap the current options in one.
    public AppRequestBuilder<TranscodeType> setIntOption(int v) {
        // Both branches assign an AppRequestOptions, so later setters take the first branch
        // instead of wrapping again. In the second branch the existing options are applied first
        // and the new value on top.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).setIntOption(v);
        } else {
            b = new AppRequestOptions().applyOptions(b).setIntOption(v);
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> setFallbackOption(int v) {
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).setFallbackResource(v);
        } else {
            b = new AppRequestOptions().applyOptions(b).setFallbackResource(v);
        }
        return this;
    }

    /**
     * This forwards to setDontAnimate, as the switch below in noTransition forwards to
     * dontAnimate.
     */
    public AppRequestBuilder<TranscodeType> setBooleanOption(boolean v) {
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).setDontAnimate(v);
        } else {
            b = new AppRequestOptions().applyOptions(b).setDontAnimate(v);
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> noTransition() {
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).dontAnimate();
        } else {
            b = new AppRequestOptions().applyOptions(b).dontAnimate();
        }
        return this;
    }

    /**
     * The cast throws ClassCastException if the superclass returns a builder of another class.
     */
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> applyOptions(RequestOptions v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> applyTransformation(
            TransitionOptions<?, ? super TranscodeType> v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> addListener(
            RequestListener<TranscodeType> v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> addFirstListener(
            RequestListener<TranscodeType> v) {
        return (AppRequestBuilder<TranscodeType>) super.b(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadObject(Object v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadBitmap(Bitmap v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadDrawable(Drawable v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadString(String v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadUri(Uri v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadFile(File v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadResourceId(Integer v) {
        return (AppRequestBuilder<TranscodeType>) super.a(v);
    }

    /**
     * clone() delegates here, so both kinds of copy come back as AppRequestBuilder.
     */
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.b();
    }

}
