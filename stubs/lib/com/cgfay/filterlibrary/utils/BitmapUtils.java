/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. */
package com.cgfay.filterlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
    /** Saves a camera JPEG to filePath as a JPEG, turned upright by the orientation (degrees). */
    public static void saveBitmap(String filePath, byte[] jpeg, int orientation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) return;
        if (orientation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotated;
        }
        write(bitmap, filePath, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Saves a PNG preview of an image or video (its first frame) to destPath, scaled to fit width x height; returns
     * destPath, or null when the source can't be read.
     */
    public static String saveThumbnail(Context context, String srcPath, String destPath, int width, int height) {
        Bitmap source = BitmapFactory.decodeFile(srcPath);
        if (source == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(srcPath);
                source = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                source = null;
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // nothing more to free
                }
            }
        }
        if (source == null) return null;
        Bitmap scaled = fit(source, width, height);
        return write(scaled, destPath, Bitmap.CompressFormat.PNG) ? destPath : null;
    }

    /** Saves what the view shows to filePath as a PNG. */
    public static void saveViewBitmap(String filePath, View view) {
        saveViewBitmap(filePath, view, 0, 0);
    }

    /** Saves what the view shows to filePath as a PNG, scaled to fit width x height when both are above 0. */
    public static void saveViewBitmap(String filePath, View view, int width, int height) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        write(width > 0 && height > 0 ? fit(bitmap, width, height) : bitmap, filePath, Bitmap.CompressFormat.PNG);
    }

    private static Bitmap fit(Bitmap source, int width, int height) {
        if (width <= 0 || height <= 0) return source;
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        int w = Math.max(1, Math.round(source.getWidth() * scale)), h = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, w, h, true);
    }

    private static boolean write(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
