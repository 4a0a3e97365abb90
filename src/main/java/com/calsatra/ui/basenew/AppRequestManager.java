package com.calsatra.ui.basenew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

        @Override
        public RequestBuilder a(File v) {
            return loadFile(v);
        }

        /**
         * Raw Class is accepted here and handed to asType unchecked.
         */
        @SuppressWarnings("unchecked")
        @Override
        public RequestBuilder a(Class v) {
            return asType(v);
        }

        @Override
        public RequestBuilder a(Integer v) {
            return loadResourceId(v);
        }

        @Override
        public RequestBuilder a(String v) {
            return loadString(v);
        }

        @Override
        public RequestBuilder f() {
            return asBitmap();
        }

        @Override
        public RequestBuilder g() {
            return asGif();
        }

        @Override
        public RequestBuilder h() {
            return asDrawable();
        }

        @Override
        public RequestBuilder i() {
            return asFile();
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
            // The arguments follow the AppRequestBuilder constructor order: Glide, manager,
            // resource class, context.
            return new AppRequestBuilder<>(a, this, resourceClass, b);
        }

        /**
         * The cast holds only if super.f() returns an AppRequestBuilder. A ClassCastException here
         * means the builder was created some other way.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Bitmap> asBitmap() {
            return (AppRequestBuilder<Bitmap>) super.f();
        }

        @SuppressWarnings("unchecked")
        public AppRequestBuilder<GifDrawable> asGif() {
            return (AppRequestBuilder<GifDrawable>) super.g();
        }

        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> asDrawable() {
            return (AppRequestBuilder<Drawable>) super.h();
        }

        /**
         * See {@link AppRequestBuilder#loadBitmap(Bitmap)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
            return (AppRequestBuilder<Drawable>) super.a(bitmap);
        }

        /**
         * See {@link AppRequestBuilder#loadDrawable(Drawable)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
            return (AppRequestBuilder<Drawable>) super.a(drawable);
        }

        /**
         * See {@link AppRequestBuilder#loadString(String)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadString(String string) {
            return (AppRequestBuilder<Drawable>) super.a(string);
        }

        /**
         * See {@link AppRequestBuilder#loadUri(Uri)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadUri(Uri uri) {
            return (AppRequestBuilder<Drawable>) super.a(uri);
        }

        /**
         * See {@link AppRequestBuilder#loadFile(File)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadFile(File file) {
            return (AppRequestBuilder<Drawable>) super.a(file);
        }

        /**
         * See {@link AppRequestBuilder#loadResourceId(Integer)}.
         */
        @SuppressWarnings("unchecked")
        public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
            return (AppRequestBuilder<Drawable>) super.a(resourceId);
        }

        @SuppressWarnings("unchecked")
        public AppRequestBuilder<File> asFile() {
            return (AppRequestBuilder<File>) super.i();
        }

        /**
         * Stores the given options, wrapping them in {@link AppRequestOptions} when needed.
         */
        @Override
        protected void a(RequestOptions toApply) {
            // An AppRequestOptions is passed on unchanged. Any other options are copied into a
            // fresh AppRequestOptions, so the caller's object itself is never handed to the
            // superclass.
            if (toApply instanceof AppRequestOptions) {
                super.a(toApply);
            } else {
                super.a(new AppRequestOptions().applyOptions(toApply));
            }
        }

    }
