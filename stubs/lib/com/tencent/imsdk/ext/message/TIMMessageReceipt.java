// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;

/** Tells that the peer read the conversation; it comes from the peer's device, which one device never has. */
public class TIMMessageReceipt {
    private final TIMConversation conversation;

    TIMMessageReceipt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
