/*
 * Glide bitmap transformation that draws the source onto a pooled bitmap shrunk by an integer
 * sampling factor, then blurs it with a set radius. Equality, hash and disk cache key all come
 * from radius and sampling, so Glide keeps one cached result per setting.
 */
package com.calsatra.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

  private static int DEFAULT_RADIUS = 25;
  private static int DEFAULT_SAMPLING = 1;

  private int radius;
  private int sampling;

  public BlurTransformation() {
    this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
  }

  public BlurTransformation(int radius, int sampling) {
    this.radius = radius;
    this.sampling = sampling;
  }

  @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap canvasBitmap = toTransform;
    int width = canvasBitmap.getWidth();
    int height = canvasBitmap.getHeight();

    // Output size ignores outWidth and outHeight, and sampling must be nonzero; e.g. 1080x720 with
    // sampling 2 gives 540x360.
    int scaledWidth = width / sampling;
    int scaledHeight = height / sampling;

    Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    // Scaling the canvas by 1/sampling lets the full-size source fit into the smaller bitmap; the
    // filter flag smooths that downscale.
    canvas.scale(1 / (float) sampling, 1 / (float) sampling);
    Paint paint = new Paint();
    paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(canvasBitmap, 0, 0, paint);

    return com.blankj.utilcode.util.ImageUtils.fastBlur(bitmap, 0.25f, radius);
  }

  @Override public String toString() {
    return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
  }

  @Override public boolean equals(Object o) {
    return o instanceof BlurTransformation
            && ((BlurTransformation) o).radius == radius
            && ((BlurTransformation) o).sampling == sampling;
  }

  @Override public int hashCode() {
    // The default settings give 589067571 + 25000 + 10.
    return 589067571 + radius * 1000 + sampling * 10;
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    try {
      // Values are joined without separators, so the defaults give the bytes of
      // "BlurTransformation.1251".
      messageDigest.update(
              ("BlurTransformation." + 1 + radius + sampling).getBytes("utf-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }
}
