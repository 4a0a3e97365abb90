// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.imsdk.TIMMessage;

/** Local operations on one message. */
public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    /** Deletes the message from the local conversation; its status becomes HasDeleted. */
    public boolean remove() {
        return ImLocalStore.get().remove(msg);
    }

    /** Whether the holder of this copy has read it (own messages are read). */
    public boolean isRead() {
        return ImLocalStore.get().isRead(msg);
    }

    /** For a one-to-one message: whether the peer has read it. */
    public boolean isPeerReaded() {
        return ImLocalStore.get().isPeerRead(msg);
    }
}
