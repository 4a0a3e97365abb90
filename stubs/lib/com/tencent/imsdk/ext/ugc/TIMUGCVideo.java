// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.imsdk.TIMCallBack;

import java.io.File;

/** A video: its file type, duration in milliseconds and, from the sender's file, its size. */
public class TIMUGCVideo {
    private String type = "";
    private long duration;
    /** The sender's file (TIMUGCElem.setVideoPath). */
    String source = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Size in bytes of the sent file. */
    public long getSize() {
        return new File(source).length();
    }

    /** "Downloads" the video: copies the sent file to the given path. */
    public void getVideo(String path, TIMCallBack cb) {
        ImLocalStore.copyFile(new File(source), new File(path), cb);
    }
}
