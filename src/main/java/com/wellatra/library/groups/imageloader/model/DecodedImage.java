/*
 * Mutable holder for one image's source url, requested and actual size, bitmap, stream and local
 * path. It also owns a CloseableReference.
 */
package com.wellatra.library.groups.imageloader.model;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import java.io.InputStream;

public class DecodedImage {
    public String url;
    public int targetWidth,targetHeight;
    public int width,height;
    public Bitmap bitmap;
    public InputStream inputStream;
    public String localPath;

    private CloseableReference<?> reference;

    /**
     * Closes the old reference before storing the new one, so at most one stays open; passing the
     * same reference again keeps it open, and passing null closes the current one and clears it.
     */
    public void setReference(CloseableReference<?> reference) {
        if (this.reference != reference) {
            CloseableReference.closeSafely(this.reference);
        }
        this.reference = reference;
    }
}
