// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

/** The logged-in user's conversation list. */
public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    /** Conversations that hold messages, the latest active first. */
    public List<TIMConversation> getConversationList() {
        return ImLocalStore.get().conversations();
    }

    /** Drops the conversation and the user's copies of its messages; false when nobody is logged in. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return ImLocalStore.get().deleteConversation(type, peer);
    }
}
