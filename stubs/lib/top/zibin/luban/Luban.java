/* Stand-in for Luban (top.zibin:Luban), which no registry serves. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses images to JPEG files in a target folder: an image whose file is not bigger than ignoreBy KB is passed
 * through; others are scaled down by powers of two while the longer side stays at least 1280 px, and saved at
 * quality 60. A result that is not smaller than its source is dropped and the source passed on instead. Work runs on a
 * background thread; the listener is called on the main thread, once per image.
 */
public class Luban {
    private static final int MIN_LONG_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final List<String> paths;
    private final int ignoreKb;
    private final String targetDir;
    private final OnCompressListener listener;

    private Luban(Builder builder) {
        context = builder.context;
        paths = builder.paths;
        ignoreKb = builder.ignoreKb;
        targetDir = builder.targetDir;
        listener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) main.post(listener::onStart);
        for (String path : paths) {
            WORKER.execute(() -> {
                try {
                    File result = compress(new File(path));
                    if (listener != null) main.post(() -> listener.onSuccess(result));
                } catch (Exception | OutOfMemoryError e) {
                    if (listener != null) main.post(() -> listener.onError(e));
                }
            });
        }
    }

    private List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (String path : paths) results.add(compress(new File(path)));
        return results;
    }

    private File compress(File source) throws IOException {
        if (!source.isFile()) throw new IOException("no image at " + source);
        if (source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + source);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= MIN_LONG_SIDE) sample *= 2;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        if (bitmap == null) throw new IOException("cannot decode " + source);
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        if (out.length() == 0 || out.length() >= source.length()) {
            out.delete();
            return source;
        }
        return out;
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Images of at most this many KB are passed through as they are. */
        public Builder ignoreBy(int size) {
            ignoreKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses in the background and tells the listener. */
        public void launch() {
            new Luban(this).launch();
        }

        /** Compresses on this thread and returns the files. */
        public List<File> get() throws IOException {
            return new Luban(this).get();
        }
    }
}
