/*
 * Makes sure that every request builder this Glide manager hands out is an AppRequestBuilder and
 * that its default options are stored as AppRequestOptions. A call such as load(String) goes to
 * loadString, then to RequestManager.load, which builds through asDrawable and the overridden
 * as(). That reaches asType, whose new AppRequestBuilder then takes the model through its own load
 * override. The load overloads and asBitmap, asGif, asDrawable and asFile only cast what that
 * chain returns. setRequestOptions wraps plain RequestOptions so that the stored defaults stay of
 * this subtype.
 */
package com.calsatra.ui.basenew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

    /**
     * Custom and extended to support {@link AppRequestBuilder} and RequestOptions
     * <p>
     * A class for managing and starting requests for Glide.
     */

    public class AppRequestManager extends RequestManager {

        @Override
        public AppRequestBuilder<Drawable> load(Bitmap v) {
            return loadBitmap(v);
        }

        @Override
        public AppRequestBuilder<Drawable> load(Drawable v) {
            return loadDrawable(v);
        }

        @Override
        public AppRequestBuilder<Drawable> load(Uri v) {
            return loadUri(v);
        }

        @Override
        public AppRequestBuilder<Drawable> load(File v) {
            return loadFile(v);
        }

        /**
         * Every builder this manager makes, asBitmap and load included, goes through here.
         */
        @Override
        public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
            return asType(resourceClass);
        }

        @Override
        public AppRequestBuilder<Drawable> load(Integer v) {
            return loadResourceId(v);
        }

        @Override
        public AppRequestBuilder<Drawable> load(String v) {
            return loadString(v);
        }

        public AppRequestManager(Glide glide,
                                 Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                 Context context) {
            super(glide, lifecycle, treeNode, context);
        }

        /**
         * Creates a builder that loads the given {@link Class} type.
         */
        public <ResourceType> AppRequestBuilder<ResourceType> asType(
                Class<ResourceType> resourceClass) {
            // glide and context are the fields inherited from RequestManager, and passing this
            // binds the new builder to this manager's lifecycle.
            return new AppRequestBuilder<>(glide, this, resourceClass, context);
        }

        /**
         * The cast holds because super.asBitmap() builds through as(), which makes an
         * AppRequestBuilder.
         */
        @SuppressWarnings("unchecked")
        @Override
        public AppRequestBuilder<Bitmap> asBitmap() {
            return (AppRequestBuilder<Bitmap>) super.asBitmap();
        }

        @SuppressWarnings("unchecked")
        @Override
        public AppRequestBuilder<GifDrawable> asGif() {
            // Like asBitmap, asGif and asDrawable build through the overridden as(), so both casts
            // hold.
            return (AppRequestBuilder<GifDrawable>) super.asGif();
        }

        @SuppressWarnings("unchecked")
        @Override
        public AppRequestBuilder<Drawable> asDrawable() {
            return (AppRequestBuilder<Drawable>) super.asDrawable();
        }

        /**
         * See {@link AppRequestBuilder#loadBitmap(Bitmap)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
            // RequestManager's load calls load on a builder made through as(), which here is an
            // AppRequestBuilder returning itself, so the result can be cast.
            return (AppRequestBuilder<Drawable>) super.load(bitmap);
        }

        /**
         * See {@link AppRequestBuilder#loadDrawable(Drawable)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
            return (AppRequestBuilder<Drawable>) super.load(drawable);
        }

        /**
         * See {@link AppRequestBuilder#loadString(String)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadString(String string) {
            return (AppRequestBuilder<Drawable>) super.load(string);
        }

        /**
         * See {@link AppRequestBuilder#loadUri(Uri)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadUri(Uri uri) {
            return (AppRequestBuilder<Drawable>) super.load(uri);
        }

        /**
         * See {@link AppRequestBuilder#loadFile(File)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadFile(File file) {
            return (AppRequestBuilder<Drawable>) super.load(file);
        }

        /**
         * See {@link AppRequestBuilder#loadResourceId(Integer)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
            return (AppRequestBuilder<Drawable>) super.load(resourceId);
        }

        @SuppressWarnings("unchecked")
        @Override
        public AppRequestBuilder<File> asFile() {
            // asFile also builds through as(), so the cast holds in the same way.
            return (AppRequestBuilder<File>) super.asFile();
        }

        /**
         * Stores the given options, wrapping them in {@link AppRequestOptions} when needed.
         */
        @Override
        protected synchronized void setRequestOptions(RequestOptions toApply) {
            // Options that are already AppRequestOptions are passed on unchanged. Plain
            // RequestOptions are merged into a new AppRequestOptions, so the stored options always
            // have that type and are a separate object from the caller's.
            if (toApply instanceof AppRequestOptions) {
                super.setRequestOptions(toApply);
            } else {
                super.setRequestOptions(new AppRequestOptions().applyOptions(toApply));
            }
        }

    }
