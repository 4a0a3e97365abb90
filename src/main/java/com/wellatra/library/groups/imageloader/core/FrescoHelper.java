/*
 * Translates DisplayImageOptions and ImageLoaderConfiguration into Fresco objects. buildHierarchy
 * produces the drawee hierarchy builder and buildRequest the image request. buildController ties a
 * request, plus an optional low-resolution one, to a controller builder from the pipeline chosen
 * by getImagePipelineFactory. That choice depends on the options' memory-cache and custom-fetcher
 * flags. It returns either Fresco's global factory or one of two static factories, each created on
 * first need and reused for the rest of the process from the configuration passed on that first
 * call. toScaleType and wrapDrawable map the library's scale types onto Fresco's.
 */
package com.wellatra.library.groups.imageloader.core;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.wellatra.library.groups.imageloader.cache.disk.DiskCacheConfigFactory;
import com.wellatra.library.groups.imageloader.cache.disk.FileCacheFactoryImpl;
import com.wellatra.library.groups.imageloader.cache.memory.BitmapCacheParamsSupplier;
import com.wellatra.library.groups.imageloader.cache.memory.CacheStatsTracker;
import com.wellatra.library.groups.imageloader.cache.memory.MemoryTrimmableRegistryImpl;
import com.wellatra.library.groups.imageloader.cache.memory.SmallCacheParamsSupplier;
import com.wellatra.library.groups.imageloader.drawable.AnimatedScaleTypeDrawable;
import com.wellatra.library.groups.imageloader.fetcher.ImageExecutorSupplier;
import com.wellatra.library.groups.imageloader.fetcher.ImageNetworkFetcher;
import com.wellatra.library.groups.imageloader.display.ImageAware;
import com.wellatra.library.groups.imageloader.model.ImageScaleType;

public class FrescoHelper {

    /**
     * Created on first need and kept for the process; returned when the memory cache is disabled
     * and no custom fetcher is requested.
     */
    private static ImagePipelineFactory defaultPipelineFactory;
    /**
     * Created on first need and kept for the process; returned whenever the custom fetcher is
     * requested, whether or not the memory cache is enabled, so both cases share one pipeline and
     * its caches.
     */
    private static ImagePipelineFactory customPipelineFactory;

    /**
     * Returns null for null options. Scale types that map to null are not set, which leaves the
     * hierarchy builder's own defaults in place.
     */
    public static GenericDraweeHierarchyBuilder buildHierarchy(DisplayImageOptions displayImageOptions) {
        if (displayImageOptions == null) {
            return null;
        }
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(displayImageOptions.getContext().getResources());
        builder.setBackground(displayImageOptions.getBackground())
                .setPlaceholderImage(displayImageOptions.getPlaceholderImage());
        if (displayImageOptions.getPlaceholderScaleType() != null) {
            builder.setPlaceholderImageScaleType(toScaleType(displayImageOptions.getPlaceholderScaleType()));
        }
        // The progress bar drawable is already wrapped in a scaling drawable here, so the
        // hierarchy's progress bar scale type is set to null to avoid a second scaling layer. A
        // non-Animatable progress drawable with a mapped scale type makes the wrapper throw.
        builder.setProgressBarImage(
                wrapDrawable(displayImageOptions.getProgressBarImage(), displayImageOptions.getProgressBarScaleType(), null))
                .setProgressBarImageScaleType(null)
                .setRetryImage(displayImageOptions.getRetryImage());
        if (displayImageOptions.getRetryImageScaleType() != null) {
            builder.setRetryImageScaleType(toScaleType(displayImageOptions.getRetryImageScaleType()));
        }
        builder.setFailureImage(displayImageOptions.getFailureImage());
        if (displayImageOptions.getFailureImageScaleType() != null) {
            builder.setFailureImageScaleType(toScaleType(displayImageOptions.getFailureImageScaleType()));
        }
        if (displayImageOptions.getActualImageScaleType() != null) {
            builder.setActualImageScaleType(toScaleType(displayImageOptions.getActualImageScaleType()));
        }
        builder.setActualImageColorFilter(displayImageOptions.getColorFilter());
        // Rounding params are always set, even with zero border and zero radii. A circle takes
        // precedence; otherwise the radii are passed in the order top-left, top-right,
        // bottom-right, bottom-left.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(displayImageOptions.getBorderWidth(), displayImageOptions.getBorderColor());
        if (displayImageOptions.isRoundAsCircle()) {
            roundingParams.setRoundAsCircle(displayImageOptions.isRoundAsCircle());
        } else {
            roundingParams.setCornersRadii(displayImageOptions.getCornerRadiusTopLeft(), displayImageOptions.getCornerRadiusTopRight(), displayImageOptions.getCornerRadiusBottomRight(), displayImageOptions.getCornerRadiusBottomLeft());
        }
        builder.setRoundingParams(roundingParams);
        builder.setFadeDuration(displayImageOptions.getFadeDuration());
        builder.setDesiredAspectRatio(displayImageOptions.getDesiredAspectRatio());
        return builder;
    }

    /**
     * Without a configuration, a bare Fresco controller builder is returned with no image request
     * set. Otherwise the builder is bound to the selected pipeline, so its requests go through
     * that pipeline's caches and fetcher.
     */
    public static AbstractDraweeControllerBuilder buildController(String uri, String preUri,
                                                                  ImageAware imageView,
                                                                  ImageLoaderConfiguration configuration,
                                                                  DisplayImageOptions displayImageOptions) {
        if (configuration == null) {
            return Fresco.newDraweeControllerBuilder();
        }
        ImagePipelineFactory imagePipelineFactory = getImagePipelineFactory(configuration, displayImageOptions);
        PipelineDraweeControllerBuilder controllerBuilder = null;
        // Identity check: when the selection falls back to Fresco's global factory, the standard
        // builder is used; any other factory needs its own supplier bound to it.
        if (imagePipelineFactory == Fresco.getImagePipelineFactory()) {
            controllerBuilder = Fresco.newDraweeControllerBuilder();
        } else {
            PipelineDraweeControllerBuilderSupplier builderSupplier = new PipelineDraweeControllerBuilderSupplier(configuration.getContext(), imagePipelineFactory, null);
            controllerBuilder = builderSupplier.get();
        }
        ImageRequest imageRequest = buildRequest(uri, imageView, configuration, displayImageOptions).build();
        controllerBuilder.setImageRequest(imageRequest);
        // The low-resolution request starts from the main request's settings (resize, rotation,
        // decode options) but swaps the source and uses the small-image cache. Disk caching is
        // turned off for it as well when the options disable it.
        if (!TextUtils.isEmpty(preUri)) {
            ImageRequestBuilder lowImageRequestBuilder = ImageRequestBuilder.fromRequest(imageRequest)
                    .setSource(UriUtil.parseUriOrNull(preUri)).setCacheChoice(ImageRequest.CacheChoice.SMALL);
            if (displayImageOptions != null && !displayImageOptions.isDiskCacheEnabled()) {
                lowImageRequestBuilder.disableDiskCache();
            }
            controllerBuilder.setLowResImageRequest(lowImageRequestBuilder.build());
        }
        // Animated images start playing as soon as they are set.
        controllerBuilder.setAutoPlayAnimations(true);
        controllerBuilder.setCallerContext(
                displayImageOptions != null ? displayImageOptions.getContext() : configuration.getContext());
        return controllerBuilder;
    }

    /**
     * configuration must be non-null, because its bitmap config is read unconditionally. options
     * may be null, which gives non-progressive rendering, the disk cache left enabled and a size
     * taken from the view only.
     */
    public static ImageRequestBuilder buildRequest(String uri,
                                                   ImageAware imageView,
                                                   ImageLoaderConfiguration configuration,
                                                   DisplayImageOptions displayImageOptions) {
        ResizeOptions resizeOptions = buildResizeOptions(imageView, displayImageOptions);
        ImageDecodeOptionsBuilder decodeOptionsBuilder = ImageDecodeOptions.newBuilder()
                .setDecodePreviewFrame(true)
                .setBitmapConfig(configuration.getBitmapConfig());
        // Only requests marked for the custom fetcher change the minimum decode interval; all
        // others keep the builder's default.
        if (displayImageOptions != null && displayImageOptions.isUseCustomFetcher()) {
            decodeOptionsBuilder.setMinDecodeIntervalMs(Integer.MIN_VALUE);
        }
        ImageDecodeOptions imageDecodeOptions = decodeOptionsBuilder.build();

        // A uri that cannot be parsed becomes a null source through parseUriOrNull. Rotation
        // follows the image's own orientation metadata, and local thumbnail previews are allowed.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(uri))
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(displayImageOptions != null ? displayImageOptions.isProgressiveRendering() : false)
                .setLocalThumbnailPreviewsEnabled(true)
                .setResizeOptions(resizeOptions)
                .setImageDecodeOptions(imageDecodeOptions);
        if (displayImageOptions != null && !displayImageOptions.isDiskCacheEnabled()) {
            imageRequestBuilder.disableDiskCache();
        }
        return imageRequestBuilder;
    }

    /**
     * An explicit size in the options wins only when both sides are positive; otherwise the view's
     * size is used under the same rule, and null means no resizing. E.g. options 0x0 with a
     * 200x100 view give ResizeOptions(200, 100); options 300x0 with the same view also give
     * 200x100; with no usable size anywhere the result is null.
     */
    private static ResizeOptions buildResizeOptions(ImageAware imageAware, DisplayImageOptions options) {
        ResizeOptions resizeOptions = null;
        if (options != null && options.getWidth() > 0 && options.getHeight() > 0) {
            resizeOptions = new ResizeOptions(options.getWidth(), options.getHeight());
        }
        if (resizeOptions == null && imageAware != null && imageAware.getWidth() > 0 && imageAware.getHeight() > 0) {
            resizeOptions = new ResizeOptions(imageAware.getWidth(), imageAware.getHeight());
        }
        return resizeOptions;
    }

    /**
     * Null options, or the memory cache on without a custom fetcher, return Fresco's global
     * factory. The custom fetcher returns customPipelineFactory whatever the memory flag. The
     * memory cache off without a custom fetcher returns defaultPipelineFactory. The configuration
     * is read only when a static factory is first created.
     */
    public static ImagePipelineFactory getImagePipelineFactory(ImageLoaderConfiguration configuration,
                                                               DisplayImageOptions displayImageOptions) {

        if (displayImageOptions != null) {
            if (!displayImageOptions.isMemoryCacheEnabled()) {
                if (displayImageOptions.isUseCustomFetcher()) {
                    if (customPipelineFactory == null) {
                        // The no-argument cache suppliers replace the ones set by
                        // newImagePipelineConfigBuilder. Network fetching uses ImageNetworkFetcher
                        // on the caller-thread executor, together with ImageExecutorSupplier.
                        ImagePipelineConfig.Builder builder = newImagePipelineConfigBuilder(configuration);
                        builder.setBitmapMemoryCacheParamsSupplier(new BitmapCacheParamsSupplier());
                        builder.setEncodedMemoryCacheParamsSupplier(new SmallCacheParamsSupplier());
                        builder.setNetworkFetcher(
                                new ImageNetworkFetcher(CallerThreadExecutor.getInstance()));
                        builder.setExecutorSupplier(new ImageExecutorSupplier());
                        customPipelineFactory = new ImagePipelineFactory(builder.build());
                    }
                    return customPipelineFactory;
                } else {
                    if (defaultPipelineFactory == null) {
                        ImagePipelineConfig.Builder builder = newImagePipelineConfigBuilder(configuration);
                        builder.setBitmapMemoryCacheParamsSupplier(new BitmapCacheParamsSupplier());
                        builder.setEncodedMemoryCacheParamsSupplier(new SmallCacheParamsSupplier());
                        defaultPipelineFactory = new ImagePipelineFactory(builder.build());
                    }
                    return defaultPipelineFactory;
                }
            } else {
                if (displayImageOptions.isUseCustomFetcher()) {
                    if (customPipelineFactory == null) {
                        ImagePipelineConfig.Builder builder = newImagePipelineConfigBuilder(configuration);
                        builder.setBitmapMemoryCacheParamsSupplier(new BitmapCacheParamsSupplier());
                        builder.setEncodedMemoryCacheParamsSupplier(new SmallCacheParamsSupplier());
                        builder.setNetworkFetcher(
                                new ImageNetworkFetcher(CallerThreadExecutor.getInstance()));
                        builder.setExecutorSupplier(new ImageExecutorSupplier());
                        customPipelineFactory = new ImagePipelineFactory(builder.build());
                    }
                    return customPipelineFactory;
                }
            }
        }
        return Fresco.getImagePipelineFactory();
    }

    /**
     * Returns null when configuration is null, so callers that build a pipeline from it must pass
     * one. Bitmap memory cache sizing gets maxImageWidth, both disk cache configs get
     * maxImageHeight and the disk cache flag, and downsampling and network resize-and-rotate are
     * switched on.
     */
    public static ImagePipelineConfig.Builder newImagePipelineConfigBuilder(ImageLoaderConfiguration configuration) {
        if (configuration != null) {
            ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(configuration.getContext());
            builder.setBitmapMemoryCacheParamsSupplier(new BitmapCacheParamsSupplier(configuration.getMaxImageWidth()));
            builder.setEncodedMemoryCacheParamsSupplier(new SmallCacheParamsSupplier(ImageLoaderDefaults.getDefaultCacheSize()));
            builder.setMemoryTrimmableRegistry(MemoryTrimmableRegistryImpl.getInstance());
            builder.setImageCacheStatsTracker(
                    CacheStatsTracker.getInstance().withDiskCacheEnabled(configuration.isDiskCacheEnabled()));
            builder.setMainDiskCacheConfig(DiskCacheConfigFactory.getInstance().buildImagesConfig(
                    configuration.getContext(), configuration.getMaxImageHeight(), configuration.isDiskCacheEnabled()));
            builder.setSmallImageDiskCacheConfig(DiskCacheConfigFactory.getInstance().buildThumbConfig(
                    configuration.getContext(), configuration.getMaxImageHeight(), configuration.isDiskCacheEnabled()));
            builder.setFileCacheFactory(FileCacheFactoryImpl.getInstance());
            builder.setBitmapsConfig(configuration.getBitmapConfig());
            builder.setDownsampleEnabled(true);
            builder.setResizeAndRotateEnabledForNetwork(true);
            return builder;
        }
        return null;
    }

    /**
     * Returns null for null input and for any constant not listed in the switch; callers take null
     * to mean the Fresco default should be kept.
     */
    public static ScalingUtils.ScaleType toScaleType(ImageScaleType scaleType) {
        if (scaleType != null) {
            switch (scaleType) {
                case FIT_XY:
                    return ScalingUtils.ScaleType.FIT_XY;
                case FIT_START:
                    return ScalingUtils.ScaleType.FIT_START;
                case FIT_CENTER:
                    return ScalingUtils.ScaleType.FIT_CENTER;
                case FIT_END:
                    return ScalingUtils.ScaleType.FIT_END;
                case CENTER:
                    return ScalingUtils.ScaleType.CENTER;
                case CENTER_INSIDE:
                    return ScalingUtils.ScaleType.CENTER_INSIDE;
                case CENTER_CROP:
                    return ScalingUtils.ScaleType.CENTER_CROP;
                case FOCUS_CROP:
                    return ScalingUtils.ScaleType.FOCUS_CROP;
                case FIT_BOTTOM_START:
                    return ScalingUtils.ScaleType.FIT_BOTTOM_START;
            }
        }
        return null;
    }

    /**
     * Returns the drawable unchanged when it is null or its scale type does not map; otherwise it
     * wraps it, which requires an Animatable drawable. buildHierarchy passes a null focus point,
     * so no focus is set on that path.
     */
    private static Drawable wrapDrawable(Drawable drawable, ImageScaleType scaleType, PointF focusPoint) {
        ScalingUtils.ScaleType type = toScaleType(scaleType);
        if (drawable == null || type == null) {
            return drawable;
        }
        AnimatedScaleTypeDrawable scaleTypeDrawable = new AnimatedScaleTypeDrawable(drawable, type);
        if (focusPoint != null) {
            scaleTypeDrawable.setFocusPoint(focusPoint);
        }
        return scaleTypeDrawable;
    }
}
