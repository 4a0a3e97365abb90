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
    public RequestOptions a(float v) {
        return sizeMultiplier(v);
    }

    @Override
    public RequestOptions a(int v) {
        return setIntOption(v);
    }

    @Override
    public RequestOptions a(int v, int v2) {
        return setOverrideSize(v, v2);
    }

    @Override
    public RequestOptions a(Drawable v) {
        return setDrawable(v);
    }

    @Override
    public RequestOptions a(RequestOptions v) {
        return applyOptions(v);
    }

    @Override
    public RequestOptions a(Priority v) {
        return setPriority(v);
    }

    @Override
    public RequestOptions a(com.bumptech.glide.load.b_2 v) {
        return setOptionKey(v);
    }

    /**
     * Option is raw here, so the value's type is not checked against the option's type parameter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public RequestOptions a(Option v, Object v2) {
        return setOptionValue(v, v2);
    }

    @Override
    public RequestOptions a(DownsampleStrategy v) {
        return setDownsampleStrategy(v);
    }

    @Override
    public RequestOptions a(boolean v) {
        return setBooleanOption(v);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public RequestOptions a(Transformation<Bitmap>[] v) {
        return setBitmapTransformations(v);
    }

    @Override
    public RequestOptions b(int v) {
        return setFallbackResource(v);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy v) {
        return setDiskCacheStrategy(v);
    }

    @Override
    public RequestOptions b(com.bumptech.glide.load.g v) {
        return setDecodeFormat(v);
    }

    @Override
    public RequestOptions b(Transformation<Bitmap> v) {
        return setBitmapTransformation(v);
    }

    @Override
    public RequestOptions b(Class<?> v) {
        return setResourceClass(v);
    }

    @Override
    public RequestOptions b(boolean v) {
        return setDontAnimate(v);
    }

    @Override
    public RequestOptions c() {
        return copyOptions();
    }

    /**
     * This delegates to copyOptions so that clone() and c() produce the same kind of copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    @Override
    public RequestOptions f() {
        return centerCrop();
    }

    @Override
    public RequestOptions g() {
        return fitCenter();
    }

    @Override
    public RequestOptions h() {
        return circleCrop();
    }

    @Override
    public RequestOptions i() {
        return skipMemoryCache();
    }

    @Override
    public RequestOptions j() {
        return centerInside();
    }

    @Override
    public RequestOptions k() {
        return dontTransform();
    }

    @Override
    public RequestOptions l() {
        return dontAnimate();
    }

    @Override
    public RequestOptions m() {
        return optionalCenterCrop();
    }

    @Override
    public RequestOptions n() {
        return optionalFitCenter();
    }

    /**
     * The named setters must call super.x(...), never x(...). Every x is overridden to call back
     * into these setters, so dropping "super." recurses until StackOverflowError. Each cast throws
     * ClassCastException if the superclass returns a different class.
     */
    public final AppRequestOptions sizeMultiplier(float v) {
        return (AppRequestOptions) super.a(v);
    }

    public final AppRequestOptions setBooleanOption(boolean v) {
        return (AppRequestOptions) super.a(v);
    }

    public final AppRequestOptions setDiskCacheStrategy(DiskCacheStrategy v) {
        return (AppRequestOptions) super.b(v);
    }

    public final AppRequestOptions setPriority(Priority v) {
        return (AppRequestOptions) super.a(v);
    }

    public final AppRequestOptions setDrawable(Drawable v) {
        return (AppRequestOptions) super.a(v);
    }

    public final AppRequestOptions setIntOption(int v) {
        return (AppRequestOptions) super.a(v);
    }

    public final AppRequestOptions setFallbackResource(int v) {
        return (AppRequestOptions) super.b(v);
    }

    public final AppRequestOptions setDontAnimate(boolean v) {
        return (AppRequestOptions) super.b(v);
    }

    public final AppRequestOptions setOverrideSize(int v, int v2) {
        return (AppRequestOptions) super.a(v, v2);
    }

    public final AppRequestOptions setDecodeFormat(com.bumptech.glide.load.g v) {
        return (AppRequestOptions) super.b(v);
    }

    /**
     * Returns a copy of these options.
     */
    public final AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.c();
    }

    /**
     * The type parameter ties the value's type to the option's type for callers using this method
     * directly.
     */
    public final <T> AppRequestOptions setOptionValue(Option<T> option, T optionValue) {
        return (AppRequestOptions) super.a(option, optionValue);
    }

    public final AppRequestOptions setResourceClass(Class<?> resourceClass) {
        return (AppRequestOptions) super.b(resourceClass);
    }

    public final AppRequestOptions setOptionKey(com.bumptech.glide.load.b_2 key) {
        return (AppRequestOptions) super.a(key);
    }

    public final AppRequestOptions setDownsampleStrategy(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.f();
    }

    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.g();
    }

    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.h();
    }

    public final AppRequestOptions skipMemoryCache() {
        return (AppRequestOptions) super.i();
    }

    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.j();
    }

    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.k();
    }

    public final AppRequestOptions setBitmapTransformation(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.b(transformation);
    }

    @SafeVarargs
    public final AppRequestOptions setBitmapTransformations(Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.a(transformations);
    }

    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.l();
    }

    public final AppRequestOptions applyOptions(RequestOptions options) {
        return (AppRequestOptions) super.a(options);
    }

    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.m();
    }

    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.n();
    }
}
