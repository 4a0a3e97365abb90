/* Stand-in for Luban (top.zibin:Luban), which no registry serves. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Before the first image is compressed. */
    void onStart();

    /** One image is done: file is the compressed copy (or the image itself when it is already small enough). */
    void onSuccess(File file);

    void onError(Throwable e);
}
