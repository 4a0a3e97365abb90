/*
 * Immutable global settings for the loader: context, default display options, image size limits,
 * bitmap config and disk cache flag, assembled by the nested Builder. build() fills missing values
 * from ImageLoaderDefaults before copying them in. FrescoHelper reads the result to build the
 * Fresco pipeline and its memory and disk caches.
 */
package com.wellatra.library.groups.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 设置Fresco框架Initialize参数配置
 *
 */
public final class ImageLoaderConfiguration {
    final Context context;
    final DisplayImageOptions displayImageOptions;
    final int maxImageWidth;
    final int maxImageHeight;
    final Bitmap.Config bitmapConfig;
    final boolean diskCacheEnabled;

    private ImageLoaderConfiguration(Builder builder) {
        this.context = builder.context;
        this.displayImageOptions = builder.displayImageOptions;
        this.maxImageWidth = builder.maxImageWidth;
        this.maxImageHeight = builder.maxImageHeight;
        this.bitmapConfig = builder.bitmapConfig;
        this.diskCacheEnabled = builder.diskCacheEnabled;
    }

    public Context getContext() {
        return context;
    }

    public int getMaxImageWidth() {
        return maxImageWidth;
    }

    public DisplayImageOptions getDefaultDisplayImageOptions() {
        return displayImageOptions;
    }

    public int getMaxImageHeight() {
        return maxImageHeight;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    /**
     * 构造ImageLoaderConfiguration,Fresco可用参数
     *
     */
    public static class Builder {
        private Context context;
        private DisplayImageOptions displayImageOptions;
        private int maxImageWidth;
        private int maxImageHeight;
        private Bitmap.Config bitmapConfig;
        private boolean diskCacheEnabled;

        /**
         * Keeps only the application context; a null context throws here.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        /**
         * Width and height of zero or less, a null bitmap config and null display options are
         * replaced with values from ImageLoaderDefaults. For example, an unset maxImageWidth of 0
         * becomes the context-based default width. diskCacheEnabled gets no default here and is
         * copied as it is.
         */
        private void applyDefaults() {
            if (maxImageWidth <= 0) {
                maxImageWidth = ImageLoaderDefaults.getDefaultMaxImageWidth(context);
            }
            if (maxImageHeight <= 0) {
                maxImageHeight = ImageLoaderDefaults.getDefaultMaxImageHeight();
            }
            if (bitmapConfig == null) {
                bitmapConfig = ImageLoaderDefaults.getDefaultBitmapConfig();
            }
            if (displayImageOptions == null) {
                displayImageOptions = ImageLoaderDefaults.getDefaultDisplayImageOptions(context);
            }
        }

        public ImageLoaderConfiguration build() {
            applyDefaults();
            return new ImageLoaderConfiguration(this);
        }
    }

}
