/*
 * Process-wide entry point that holds the loader configuration, initializes Fresco from it, and
 * hands display or load calls to the view wrapper or a loading task. init must succeed before
 * displayImage or loadImage, which otherwise throw IllegalStateException.
 */
package com.wellatra.library.groups.imageloader.core;

import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.wellatra.library.groups.imageloader.display.ImageAware;
import com.wellatra.library.groups.imageloader.display.ImageLoadingTask;
import com.wellatra.library.groups.imageloader.display.ImageViewAware;
import com.wellatra.library.groups.imageloader.listener.ImageLoadingListener;

public class ImageLoader2 {

    private ImageLoaderConfiguration configuration;

    private ImageLoader2() {

    }

    /**
     * Enum-based singleton: the JVM creates the one instance when the enum is first initialized,
     * which happens on the first getInstance call.
     */
    private enum ImageLoaderSingleton {
        INSTANCE;
        private ImageLoader2 imageLoader;

        ImageLoaderSingleton() {
            imageLoader = new ImageLoader2();
        }

        public ImageLoader2 getImageLoader() {
            return imageLoader;
        }
    }

    /**
     * 初始化ImageLoader
     *
     * @param configuration 参数配置类
     */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        // Only the first non-null configuration is kept; later calls reuse it but still call
        // Fresco.initialize again. A null on the first call throws in checkConfiguration and
        // leaves the loader uninitialized.
        if (this.configuration == null) {
            this.configuration = configuration;
        }
        checkConfiguration();
        ImagePipelineConfig imagePipelineConfig = FrescoHelper.newImagePipelineConfigBuilder(this.configuration).build();
        Fresco.initialize(this.configuration.getContext(), imagePipelineConfig);
    }

    private void checkConfiguration() {
        if (configuration == null) {
            throw new IllegalStateException(
                    "ImageLoader configuration can not be initialized with null");
        }
    }

    /**
     * 加载图片
     *
     * @param uri     图片地址
     * @param imageView  显示图片的TextView
     * @param options 显示选项
     */
    public void displayImage(String uri, TextView imageView, DisplayImageOptions options) {
        // Wraps the TextView in ImageViewAware and follows the ImageAware path.
        displayImage(uri, new ImageViewAware(imageView), options);
    }

    public void displayImage(String uri, ImageAware imageView, DisplayImageOptions options) {
        checkConfiguration();
        imageView.display(uri, configuration, options);
    }

    public void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        checkConfiguration();
        // Passes null as the view and hands the listener to ImageLoadingTask, so loading happens
        // without a target view.
        new ImageLoadingTask().execute(uri, null, configuration, options, listener);
    }

    public static ImageLoader2 getInstance() {
        return ImageLoaderSingleton.INSTANCE.getImageLoader();
    }


}
