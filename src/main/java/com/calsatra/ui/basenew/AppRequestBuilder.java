/*
 * Lets callers build Glide requests in a chain without the chain falling back to the plain
 * RequestBuilder type. It also adds setters that each apply a single AppRequestOptions change. The
 * constructor is package-private, and AppRequestManager.asType is the caller shown, so each
 * builder is bound to that manager, its Glide instance and its context. Option setters create a
 * fresh AppRequestOptions holding one value and merge it through applyOptions, which returns this
 * same builder.
 */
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
 * Glide's load, listener, transition and clone overrides forward to named methods. Those call the
 * superclass version and cast, so loads and option changes stay typed as AppRequestBuilder.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    @Override
    public AppRequestBuilder<TranscodeType> load(Bitmap v) {
        return loadBitmap(v);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Drawable v) {
        return loadDrawable(v);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Uri v) {
        return loadUri(v);
    }


    @Override
    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> v) {
        // listener maps to addFirstListener, which calls super.listener; in Glide that replaces
        // any listeners set before, while addListener below appends one.
        return addFirstListener(v);
    }



    @Override
    public AppRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> v) {
        // applyTransformation sets transition options through super.transition; it does not add an
        // image transformation.
        return applyTransformation(v);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(File v) {
        return loadFile(v);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Integer v) {
        return loadResourceId(v);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object v) {
        return loadObject(v);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String v) {
        return loadString(v);
    }





    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // super.clone keeps the runtime class, so the cast in copyBuilder holds and the copy is
        // still an AppRequestBuilder.
        return copyBuilder();
    }

    AppRequestBuilder(
            Glide glide, RequestManager requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    // The option setters below apply one AppRequestOptions value on top of this builder's options.
    public AppRequestBuilder<TranscodeType> setIntOption(int v) {
        // AppRequestOptions.setIntOption calls placeholder(int), so the value is the resource id
        // shown while loading.
        return applyOptions(new AppRequestOptions().setIntOption(v));
    }

    public AppRequestBuilder<TranscodeType> setFallbackOption(int v) {
        // The fallback resource is what Glide shows when the loaded model is null.
        return applyOptions(new AppRequestOptions().setFallbackResource(v));
    }

    public AppRequestBuilder<TranscodeType> setBooleanOption(boolean v) {
        // This goes through setDontAnimate, which calls useAnimationPool(v); it does not turn
        // animations off, while noTransition below does.
        return applyOptions(new AppRequestOptions().setDontAnimate(v));
    }

    public AppRequestBuilder<TranscodeType> noTransition() {
        return applyOptions(new AppRequestOptions().dontAnimate());
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> applyOptions(RequestOptions v) {
        // Glide's apply merges the given options into this builder and returns it, which is why
        // the cast holds.
        return (AppRequestBuilder<TranscodeType>) super.apply(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> applyTransformation(
            TransitionOptions<?, ? super TranscodeType> v) {
        return (AppRequestBuilder<TranscodeType>) super.transition(v);
    }

    @SuppressWarnings("unchecked")
    @Override
    public AppRequestBuilder<TranscodeType> addListener(
            RequestListener<TranscodeType> v) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> addFirstListener(
            RequestListener<TranscodeType> v) {
        return (AppRequestBuilder<TranscodeType>) super.listener(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadObject(Object v) {
        // Each loadX must call super.load: a plain load(v) would dispatch back to this class's
        // override and loop between the two methods. The overload is chosen by the parameter's
        // static type.
        return (AppRequestBuilder<TranscodeType>) super.load(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadBitmap(Bitmap v) {
        return (AppRequestBuilder<TranscodeType>) super.load(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadDrawable(Drawable v) {
        return (AppRequestBuilder<TranscodeType>) super.load(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadString(String v) {
        return (AppRequestBuilder<TranscodeType>) super.load(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadUri(Uri v) {
        return (AppRequestBuilder<TranscodeType>) super.load(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadFile(File v) {
        return (AppRequestBuilder<TranscodeType>) super.load(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> loadResourceId(Integer v) {
        return (AppRequestBuilder<TranscodeType>) super.load(v);
    }

    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

}
