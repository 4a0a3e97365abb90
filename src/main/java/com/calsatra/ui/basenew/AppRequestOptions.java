/*
 * Gives the RequestOptions setters other names that return AppRequestOptions, so chained option
 * calls keep this type. AppRequestBuilder creates one per option change, and AppRequestManager
 * uses applyOptions to wrap plain RequestOptions. Every setter changes this object and returns it,
 * except copyOptions, which returns a new copy. The class and all its methods are final, so no
 * subclass can change which RequestOptions call a setter maps to.
 */
package com.calsatra.ui.basenew;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose setters return this type.
 */
public final class AppRequestOptions extends RequestOptions
        implements Cloneable {

    @Override
    public AppRequestOptions clone() {
        // clone goes through copyOptions, which uses super.clone; the cast holds because the copy
        // keeps this runtime class.
        return copyOptions();
    }

    /**
     * The named setters must call super.x(...): centerCrop, fitCenter and the other setters that
     * share a name with RequestOptions override it, so x(...) would recurse. Each cast holds
     * because RequestOptions returns this same object.
     */
    public final AppRequestOptions sizeMultiplier(float v) {
        return (AppRequestOptions) super.sizeMultiplier(v);
    }

    public final AppRequestOptions setBooleanOption(boolean v) {
        // This name maps to useUnlimitedSourceGeneratorsPool, not to the animation pool that
        // AppRequestBuilder.setBooleanOption reaches.
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(v);
    }

    public final AppRequestOptions setDiskCacheStrategy(DiskCacheStrategy v) {
        return (AppRequestOptions) super.diskCacheStrategy(v);
    }

    public final AppRequestOptions setPriority(Priority v) {
        return (AppRequestOptions) super.priority(v);
    }

    public final AppRequestOptions setDrawable(Drawable v) {
        // setDrawable and setIntOption both set the loading placeholder, one as a Drawable and the
        // other as a resource id.
        return (AppRequestOptions) super.placeholder(v);
    }

    public final AppRequestOptions setIntOption(int v) {
        return (AppRequestOptions) super.placeholder(v);
    }

    public final AppRequestOptions setFallbackResource(int v) {
        return (AppRequestOptions) super.fallback(v);
    }

    public final AppRequestOptions setDontAnimate(boolean v) {
        // This calls useAnimationPool(v), so true turns that pool on; it does not stop animations,
        // while dontAnimate below does.
        return (AppRequestOptions) super.useAnimationPool(v);
    }

    public final AppRequestOptions setOverrideSize(int v, int v2) {
        // The first value is the width and the second the height of the target size; Glide decodes
        // to that size rather than the view's size.
        return (AppRequestOptions) super.override(v, v2);
    }

    public final AppRequestOptions setDecodeFormat(com.bumptech.glide.load.DecodeFormat v) {
        return (AppRequestOptions) super.format(v);
    }

    /**
     * Returns a copy of these options.
     */
    public final AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.clone();
    }

    public final <T> AppRequestOptions setOptionValue(Option<T> option, T optionValue) {
        // This stores a value under a keyed Glide Option for decoders and encoders to read.
        return (AppRequestOptions) super.set(option, optionValue);
    }

    public final AppRequestOptions setResourceClass(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    public final AppRequestOptions setOptionKey(com.bumptech.glide.load.Key key) {
        // The signature key becomes part of the cache key, so changing it makes Glide load again
        // instead of reusing a cached entry.
        return (AppRequestOptions) super.signature(key);
    }

    public final AppRequestOptions setDownsampleStrategy(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    public final AppRequestOptions skipMemoryCache() {
        // This no-argument form always passes true, so it can only turn skipping on.
        return (AppRequestOptions) super.skipMemoryCache(true);
    }

    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    public final AppRequestOptions setBitmapTransformation(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    public final AppRequestOptions setBitmapTransformations(Transformation<Bitmap>... transformations) {
        // Several bitmap transformations are applied in the order given; the single-value form
        // above sets just one.
        return (AppRequestOptions) super.transforms(transformations);
    }

    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    public final AppRequestOptions applyOptions(RequestOptions options) {
        // apply copies the options that were set on the argument onto this object and keeps this
        // object's other values.
        return (AppRequestOptions) super.apply(options);
    }

    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }
}
