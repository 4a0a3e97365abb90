// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** An image, given by the sender as a local file path. */
public class TIMImageElem extends TIMElem {
    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The original and the thumbnail; both point at the sent file. Empty until a path is set. */
    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        if (path != null && !path.isEmpty()) {
            list.add(new TIMImage(TIMImageType.Original, path));
            list.add(new TIMImage(TIMImageType.Thumb, path));
        }
        return list;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
