// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import java.io.File;
import java.util.UUID;

/** A voice clip: the sender's file path and its duration in milliseconds. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private final String uuid = UUID.randomUUID().toString();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** "Downloads" the clip: copies the sent file to the given path. */
    public void getSoundToFile(String target, TIMCallBack cb) {
        ImLocalStore.copyFile(new File(path), new File(target), cb);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
