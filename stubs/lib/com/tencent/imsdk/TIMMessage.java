// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A message. The sender builds one and sends it through a conversation; every member of that conversation then
 * holds a copy in their own mailbox. The copies share the content, so a revoke or a read shows in all of them.
 */
public class TIMMessage {
    /** What all copies of one message share. */
    static final class Content {
        final String msgId = ImLocalStore.nextMsgId();
        String sender;
        long timestamp;
        TIMMessageStatus status = TIMMessageStatus.Sending;
        final List<TIMElem> elements = new ArrayList<>();
        /** Users who have read the message; the sender is one of them. */
        final Set<String> readBy = new HashSet<>();
    }

    final Content content;
    /** Whose mailbox holds this copy; null until the message is sent. */
    String owner;
    TIMConversation conversation;
    boolean deleted;

    public TIMMessage() {
        this(new Content());
        content.sender = TIMManager.getInstance().getLoginUser();
        content.timestamp = ImLocalStore.now();
    }

    TIMMessage(Content content) {
        this.content = content;
    }

    /** Returns 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        content.elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int index) {
        return content.elements.get(index);
    }

    /** Takes the elements of another message, to send them again (forwarding). */
    public boolean copyFrom(TIMMessage other) {
        content.elements.clear();
        content.elements.addAll(other.content.elements);
        return true;
    }

    public String getMsgId() {
        return content.msgId;
    }

    public String getSender() {
        return content.sender;
    }

    public TIMUserProfile getSenderProfile() {
        return ImLocalStore.get().profile(content.sender);
    }

    public boolean isSelf() {
        return content.sender.equals(owner != null ? owner : TIMManager.getInstance().getLoginUser());
    }

    /** The conversation this copy is in, as its owner sees it; null before sending. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Send time in seconds. */
    public long timestamp() {
        return content.timestamp;
    }

    public TIMMessageStatus status() {
        return deleted ? TIMMessageStatus.HasDeleted : content.status;
    }
}
