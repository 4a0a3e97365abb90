// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.message;

/** Points at a message (a revoked one) so that it can be found again with TIMConversationExt.findMessages. */
public class TIMMessageLocator {
    final String msgId;

    TIMMessageLocator(String msgId) {
        this.msgId = msgId;
    }
}
