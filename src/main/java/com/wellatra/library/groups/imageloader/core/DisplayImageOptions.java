/*
 * Holds an immutable set of per-request display settings: placeholder, progress, retry and failure
 * drawables with their scale types, rounding, border, caching flags, target size and fade time.
 * FrescoHelper reads these to build a Fresco hierarchy and request and to choose a pipeline.
 * Values are gathered in the nested Builder. build() completes them with fillDefaults() and then
 * the private constructor copies them field by field, so an instance never changes after creation.
 * copyFrom lets a new Builder start from an existing instance, including its context and its
 * filled-in defaults.
 */
package com.wellatra.library.groups.imageloader.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.wellatra.library.groups.imageloader.model.ImageScaleType;

/**
 * 图片加载显示选项
 */
public final class DisplayImageOptions {

    /**
     * Application context taken from the Builder; FrescoHelper uses it for the hierarchy's
     * resources and as the controller's caller context when options are given.
     */
    final Context context;
    final Drawable placeholderImage;// 占位图
    final Drawable background;
    final ImageScaleType placeholderScaleType;
    final Drawable progressBarImage;
    final ImageScaleType progressBarScaleType;
    /**
     * Enables progressive rendering on the main request; when no options are passed at all,
     * FrescoHelper uses false instead.
     */
    final boolean progressiveRendering;
    final Drawable retryImage;
    final ImageScaleType retryImageScaleType;
    final Drawable failureImage;
    final ImageScaleType failureImageScaleType;
    final ImageScaleType actualImageScaleType;
    final ColorFilter colorFilter;
    final int borderWidth;
    final float borderColor;
    /**
     * When true, FrescoHelper rounds the image as a circle, and the four corner radii below are
     * not applied.
     */
    final boolean roundAsCircle;
    final float cornerRadiusTopLeft;
    final float cornerRadiusTopRight;
    final float cornerRadiusBottomRight;
    final float cornerRadiusBottomLeft;
    /**
     * Passed straight to the hierarchy builder; it stays 0 unless it is copied from another
     * instance.
     */
    final float desiredAspectRatio;
    final boolean memoryCacheEnabled;
    final boolean diskCacheEnabled;
    /**
     * Target decode size, used for resizing only when both width and height are above zero;
     * otherwise the view's own size is tried.
     */
    final int width;
    final int height;
    final int fadeDuration;
    final boolean useCustomFetcher;
    final boolean decodePreviewFrame;

    /**
     * Reached only through Builder.build(), so every instance has had fillDefaults applied to its
     * progress bar fields.
     */
    private DisplayImageOptions(Builder builder) {
        context = builder.context;
        background = builder.background;
        placeholderImage = builder.placeholderImage;
        placeholderScaleType = builder.placeholderScaleType;
        progressBarImage = builder.progressBarImage;
        progressBarScaleType = builder.progressBarScaleType;
        retryImage = builder.retryImage;
        retryImageScaleType = builder.retryImageScaleType;
        failureImage = builder.failureImage;
        failureImageScaleType = builder.failureImageScaleType;
        actualImageScaleType = builder.actualImageScaleType;
        colorFilter = builder.colorFilter;
        progressiveRendering = builder.progressiveRendering;
        borderWidth = builder.borderWidth;
        borderColor = builder.borderColor;
        roundAsCircle = builder.roundAsCircle;
        cornerRadiusTopLeft = builder.cornerRadiusTopLeft;
        cornerRadiusTopRight = builder.cornerRadiusTopRight;
        cornerRadiusBottomRight = builder.cornerRadiusBottomRight;
        cornerRadiusBottomLeft = builder.cornerRadiusBottomLeft;
        desiredAspectRatio = builder.desiredAspectRatio;
        memoryCacheEnabled = builder.memoryCacheEnabled;
        diskCacheEnabled = builder.diskCacheEnabled;
        width = builder.width;
        height = builder.height;
        fadeDuration = builder.fadeDuration;
        useCustomFetcher = builder.useCustomFetcher;
        decodePreviewFrame = builder.decodePreviewFrame;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    public Drawable getBackground() {
        return background;
    }

    public ImageScaleType getPlaceholderScaleType() {
        return placeholderScaleType;
    }

    public Drawable getProgressBarImage() {
        return progressBarImage;
    }

    public ImageScaleType getProgressBarScaleType() {
        return progressBarScaleType;
    }

    public Drawable getRetryImage() {
        return retryImage;
    }

    public ImageScaleType getRetryImageScaleType() {
        return retryImageScaleType;
    }

    public Drawable getFailureImage() {
        return failureImage;
    }

    public ImageScaleType getFailureImageScaleType() {
        return failureImageScaleType;
    }

    public ImageScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    public boolean isProgressiveRendering() {
        return progressiveRendering;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public float getBorderColor() {
        return borderColor;
    }

    public boolean isRoundAsCircle() {
        return roundAsCircle;
    }

    public float getCornerRadiusTopLeft() {
        return cornerRadiusTopLeft;
    }

    public float getCornerRadiusTopRight() {
        return cornerRadiusTopRight;
    }

    public float getCornerRadiusBottomLeft() {
        return cornerRadiusBottomLeft;
    }

    public float getCornerRadiusBottomRight() {
        return cornerRadiusBottomRight;
    }

    public float getDesiredAspectRatio() {
        return desiredAspectRatio;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public boolean isUseCustomFetcher() {
        return useCustomFetcher;
    }

    public boolean isDecodePreviewFrame() {
        return decodePreviewFrame;
    }

    /**
     * 构造DisplayImageOptions类
     *
     */
    public static class Builder {
        private Context context;
        private Drawable background;
        private Drawable placeholderImage;
        private ImageScaleType placeholderScaleType;
        private Drawable progressBarImage;
        private ImageScaleType progressBarScaleType;
        private Drawable retryImage;
        private ImageScaleType retryImageScaleType;
        private Drawable failureImage;
        private ImageScaleType failureImageScaleType;
        private ImageScaleType actualImageScaleType;
        private ColorFilter colorFilter;
        private boolean progressiveRendering;

        private int borderWidth;
        private float borderColor;
        private boolean roundAsCircle;
        private float cornerRadiusTopLeft;
        private float cornerRadiusTopRight;
        private float cornerRadiusBottomRight;
        private float cornerRadiusBottomLeft;
        private float desiredAspectRatio;
        /**
         * Builder defaults are both caches on, a 300 ms fade and preview frames on. With both
         * cache flags left true and no custom fetcher, FrescoHelper uses Fresco's global pipeline.
         */
        private boolean memoryCacheEnabled = true;
        private boolean diskCacheEnabled = true;
        private int width;
        private int height;
        private int fadeDuration = 300;
        private boolean useCustomFetcher;
        private boolean decodePreviewFrame = true;

        public Builder(Context context) {
            // Keeps only the application context, so the built options do not hold the passed
            // Activity or view context; a null argument throws here.
            this.context = context.getApplicationContext();
        }

        /**
         * Sets all four corners to one radius, e.g. 8f gives top-left = top-right = bottom-right =
         * bottom-left = 8f; the radii are ignored later if roundAsCircle is set.
         */
        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadiusTopLeft = cornerRadius;
            this.cornerRadiusTopRight = cornerRadius;
            this.cornerRadiusBottomRight = cornerRadius;
            this.cornerRadiusBottomLeft = cornerRadius;
            return this;
        }

        /**
         * A value of zero or less in either dimension makes FrescoHelper fall back to the view's
         * size, e.g. setSize(300, 0) is treated like no size at all.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFadeDuration(int fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        /**
         * Overwrites every field, context included, with the values of option; a null option
         * leaves the builder as it was. Calls made after this still override single values.
         */
        public Builder copyFrom(DisplayImageOptions option) {
            if (option != null) {
                this.context = option.context;
                this.background = option.background;
                this.placeholderImage = option.placeholderImage;
                this.placeholderScaleType = option.placeholderScaleType;
                this.progressBarImage = option.progressBarImage;
                this.progressBarScaleType = option.progressBarScaleType;
                this.progressiveRendering = option.progressiveRendering;
                this.retryImage = option.retryImage;
                this.retryImageScaleType = option.retryImageScaleType;
                this.failureImage = option.failureImage;
                this.failureImageScaleType = option.failureImageScaleType;
                this.actualImageScaleType = option.actualImageScaleType;
                this.colorFilter = option.colorFilter;
                this.borderWidth = option.borderWidth;
                this.borderColor = option.borderColor;
                this.roundAsCircle = option.roundAsCircle;
                this.cornerRadiusTopLeft = option.cornerRadiusTopLeft;
                this.cornerRadiusTopRight = option.cornerRadiusTopRight;
                this.cornerRadiusBottomRight = option.cornerRadiusBottomRight;
                this.cornerRadiusBottomLeft = option.cornerRadiusBottomLeft;
                this.desiredAspectRatio = option.desiredAspectRatio;
                this.memoryCacheEnabled = option.memoryCacheEnabled;
                this.diskCacheEnabled = option.diskCacheEnabled;
                this.width = option.width;
                this.height = option.height;
                this.fadeDuration = option.fadeDuration;
                this.useCustomFetcher = option.useCustomFetcher;
                this.decodePreviewFrame = option.decodePreviewFrame;
            }
            return this;
        }

        private void fillDefaults() {
            // Default scale type for the progress bar. Because it maps to a Fresco scale type,
            // FrescoHelper wraps the progress bar drawable in AnimatedScaleTypeDrawable.
            if (this.progressBarScaleType == null) {
                this.progressBarScaleType = ImageScaleType.CENTER_INSIDE;
            }


            // The default is a one-frame transparent AnimationDrawable rather than a plain
            // ColorDrawable, because AnimatedScaleTypeDrawable throws unless its inner drawable is
            // Animatable. The single frame lasts 0 ms and draws nothing.
            if (this.progressBarImage == null) {
                AnimationDrawable progress = new AnimationDrawable();
                progress.addFrame(new ColorDrawable(Color.TRANSPARENT), 0);

                this.progressBarImage = progress;
            }
        }

        /**
         * Fills the progress bar defaults first, so the constructor copies the completed values;
         * each call produces a separate instance from the builder's current state.
         */
        public DisplayImageOptions build() {
            fillDefaults();
            return new DisplayImageOptions(this);
        }
    }

}
