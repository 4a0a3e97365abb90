// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Messages, unread count and revoking in one conversation of the logged-in user. Lists run newest first. */
public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Up to count messages older than lastMsg, or the newest when lastMsg is null. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> page = ImLocalStore.get().page(conversation, count, lastMsg);
        ImLocalStore.post(() -> cb.onSuccess(page));
    }

    /** The same as getMessage: every message is kept on this device. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, lastMsg, cb);
    }

    /** The newest count messages, at once. */
    public List<TIMMessage> getLastMsgs(long count) {
        return ImLocalStore.get().page(conversation, (int) Math.min(count, Integer.MAX_VALUE), null);
    }

    public long getUnreadMessageNum() {
        return ImLocalStore.get().unread(conversation);
    }

    /** Marks the messages read up to lastMsg, or all of them when it is null. */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack cb) {
        ImLocalStore.get().markRead(conversation, lastMsg);
        ImLocalStore.post(cb::onSuccess);
    }

    public void findMessages(List<TIMMessageLocator> locators, TIMValueCallBack<List<TIMMessage>> cb) {
        Set<String> ids = new HashSet<>();
        for (TIMMessageLocator locator : locators) ids.add(locator.msgId);
        List<TIMMessage> found = ImLocalStore.get().find(conversation, ids);
        ImLocalStore.post(() -> cb.onSuccess(found));
    }

    /** The sender takes a sent message back: it shows as HasRevoked everywhere and the revoke listener is told. */
    public void revokeMessage(TIMMessage msg, TIMCallBack cb) {
        if (!ImLocalStore.get().revoke(msg)) {
            ImLocalStore.post(() -> cb.onError(ImLocalStore.ERR_PERMISSION, "only a sent message of your own can be revoked"));
            return;
        }
        TIMMessageLocator locator = new TIMMessageLocator(msg.getMsgId());
        ImLocalStore.post(() -> {
            cb.onSuccess();
            TIMUserConfig config = TIMManager.getInstance().getUserConfig();
            if (config instanceof TIMUserConfigMsgExt && ((TIMUserConfigMsgExt) config).revokedListener != null) {
                ((TIMUserConfigMsgExt) config).revokedListener.onMessageRevoked(locator);
            }
        });
    }
}
