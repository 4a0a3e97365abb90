// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;

import java.util.UUID;

/** A short video with its cover, given by the sender as local files. */
public class TIMUGCElem extends TIMElem {
    private TIMUGCCover cover;
    private TIMUGCVideo video;
    private String coverPath = "";
    private String videoPath = "";
    private final String fileId = UUID.randomUUID().toString();

    public TIMUGCCover getCover() {
        return cover;
    }

    public void setCover(TIMUGCCover cover) {
        this.cover = cover;
        if (cover != null) cover.url = coverPath;
    }

    public TIMUGCVideo getVideo() {
        return video;
    }

    public void setVideo(TIMUGCVideo video) {
        this.video = video;
        if (video != null) video.source = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
        if (cover != null) cover.url = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        if (video != null) video.source = videoPath;
    }

    public String getFileId() {
        return fileId;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.UGC;
    }
}
