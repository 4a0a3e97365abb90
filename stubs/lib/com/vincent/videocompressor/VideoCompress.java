/* Stand-in for VideoCompressor (com.github.fishwjy:VideoCompressor), which no registry serves. Re-encoding is a
   device codec's work, left out: the video is written to the destination as it is, with progress reported as it
   is copied. */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /** Writes srcPath to destPath on a background thread; the listener is called on the main thread. */
    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File source = new File(srcPath);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destPath)) {
                long total = Math.max(1, source.length()), done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
                main.post(listener::onSuccess);
            } catch (IOException e) {
                new File(destPath).delete();
                main.post(listener::onFail);
            }
        }, "VideoCompress").start();
    }
}
