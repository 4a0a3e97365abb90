// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// This class is the stand-in's own: the IM server, kept in memory for every user of this device.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Users' profiles, groups and each user's mailbox (their conversations and their copies of the messages).
 * Everything is asked for the logged-in user (TIMManager.getLoginUser). Results and listeners are posted to the
 * main looper, as the SDK does.
 */
public final class ImLocalStore {
    public static final int ERR_FILE = 6004;
    public static final int ERR_NOT_INITIALIZED = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID = 6017;
    public static final int ERR_PERMISSION = 10007;
    public static final int ERR_NO_GROUP = 10010;
    public static final int ERR_GROUP_ID_USED = 10021;

    /** Group member results: added or removed, already a member, or failed. */
    private static final int RESULT_FAIL = 0;
    private static final int RESULT_OK = 1;
    private static final int RESULT_ALREADY_MEMBER = 2;

    private static final ImLocalStore INSTANCE = new ImLocalStore();
    private static final AtomicLong SEQ = new AtomicLong();
    private static Handler main;

    private static final class Group {
        final String id;
        String name;
        String introduction = "";
        String notification = "";
        String faceUrl = "";
        String owner;
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /** owner -> conversation -> the owner's copies, oldest first; the conversation active last comes last. */
    private final Map<String, LinkedHashMap<TIMConversation, List<TIMMessage>>> mailboxes = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();

    public static ImLocalStore get() {
        return INSTANCE;
    }

    public static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    static String nextMsgId() {
        return "msg-" + SEQ.incrementAndGet();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String me() {
        return TIMManager.getInstance().getLoginUser();
    }

    /** Copies a sent file to where the receiver wants it (the "download" of sounds and videos). */
    public static void copyFile(File from, File to, TIMCallBack cb) {
        try {
            File dir = to.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            post(cb::onSuccess);
        } catch (IOException e) {
            post(() -> cb.onError(ERR_FILE, "cannot copy " + from + ": " + e));
        }
    }

    private static <T> void fail(TIMValueCallBack<T> cb, int code, String desc) {
        post(() -> cb.onError(code, desc));
    }

    private static void fail(TIMCallBack cb, int code, String desc) {
        post(() -> cb.onError(code, desc));
    }

    /** The user's profile; a user id seen for the first time gets an empty one. */
    public synchronized TIMUserProfile profile(String id) {
        return profiles.computeIfAbsent(id, TIMUserProfile::new);
    }

    public synchronized void modifyProfile(String nickName, String faceUrl, TIMCallBack cb) {
        if (me().isEmpty()) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMUserProfile p = profile(me());
        if (nickName != null) p.nickName = nickName;
        if (faceUrl != null) p.faceUrl = faceUrl;
        post(cb::onSuccess);
    }

    public synchronized List<TIMUserProfile> profiles(List<String> ids) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : ids) list.add(profile(id));
        return list;
    }

    // ---- mailboxes ----

    private LinkedHashMap<TIMConversation, List<TIMMessage>> box(String owner) {
        return mailboxes.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private List<TIMMessage> messages(TIMConversation conv) {
        List<TIMMessage> list = me().isEmpty() ? null : box(me()).get(conv);
        return list == null ? Collections.emptyList() : list;
    }

    /** Puts a copy in the owner's conversation and makes that conversation the latest active one. */
    private void store(String owner, TIMConversation conv, TIMMessage copy) {
        LinkedHashMap<TIMConversation, List<TIMMessage>> box = box(owner);
        List<TIMMessage> list = box.remove(conv);
        if (list == null) list = new ArrayList<>();
        list.add(copy);
        box.put(conv, list);
        copy.owner = owner;
        copy.conversation = conv;
    }

    /** The logged-in user's conversations, the latest active first. */
    public synchronized List<TIMConversation> conversations() {
        List<TIMConversation> list = me().isEmpty() ? new ArrayList<>() : new ArrayList<>(box(me()).keySet());
        Collections.reverse(list);
        return list;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        if (me().isEmpty()) return false;
        box(me()).remove(new TIMConversation(type, peer));
        return true;
    }

    /**
     * Sends: the message goes into the sender's conversation and a copy to each other member of it. As in the SDK,
     * the new-message listeners hear of no own send: only a recipient logged in here by the time the answer is
     * posted is told of their copy. A message sent before (a resend) is only marked sent again.
     */
    void send(TIMConversation conv, TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String error = null;
        int code = 0;
        boolean resend = msg.owner != null;
        Map<String, TIMMessage> copies = new HashMap<>();
        synchronized (this) {
            String me = me();
            Group group = conv.getType() == TIMConversationType.Group ? groups.get(conv.getPeer()) : null;
            if (me.isEmpty()) {
                code = ERR_NOT_LOGGED_IN;
                error = "not logged in";
            } else if (msg.content.elements.isEmpty()) {
                code = ERR_INVALID;
                error = "the message has no element";
            } else if (conv.getType() == TIMConversationType.Group && group == null) {
                code = ERR_NO_GROUP;
                error = "no group " + conv.getPeer();
            } else if (group != null && !group.members.containsKey(me)) {
                code = ERR_PERMISSION;
                error = "not a member of group " + conv.getPeer();
            } else if (conv.getType() == TIMConversationType.System) {
                code = ERR_INVALID;
                error = "system conversations take no messages";
            } else if (!resend) {
                TIMMessage.Content c = msg.content;
                c.sender = me;
                c.timestamp = now();
                c.readBy.add(me);
                store(me, conv, msg);
                if (group != null) {
                    for (String member : group.members.keySet()) {
                        if (!member.equals(me)) store(member, conv, copy(copies, member, c));
                    }
                } else if (!conv.getPeer().equals(me)) {
                    store(conv.getPeer(), new TIMConversation(TIMConversationType.C2C, me), copy(copies, conv.getPeer(), c));
                }
            }
            msg.content.status = error == null ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail;
        }
        if (error != null) {
            fail(cb, code, error);
            return;
        }
        post(() -> {
            cb.onSuccess(msg);
            TIMMessage copy = copies.get(me());
            if (copy != null) TIMManager.getInstance().notifyNewMessages(Collections.singletonList(copy));
        });
    }

    /** A recipient's copy of the content, noted as theirs. */
    private static TIMMessage copy(Map<String, TIMMessage> copies, String recipient, TIMMessage.Content c) {
        TIMMessage copy = new TIMMessage(c);
        copies.put(recipient, copy);
        return copy;
    }

    /** Up to count messages before last (from the newest when last is null), newest first. */
    public synchronized List<TIMMessage> page(TIMConversation conv, int count, TIMMessage last) {
        List<TIMMessage> list = messages(conv);
        int end = list.size();
        if (last != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getMsgId().equals(last.getMsgId())) end = i;
            }
        }
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(list.get(i));
        return page;
    }

    public synchronized long unread(TIMConversation conv) {
        long n = 0;
        for (TIMMessage m : messages(conv)) {
            if (!m.content.readBy.contains(me())) n++;
        }
        return n;
    }

    /** Marks the conversation read up to last, or all of it when last is null. */
    public synchronized void markRead(TIMConversation conv, TIMMessage last) {
        for (TIMMessage m : messages(conv)) {
            m.content.readBy.add(me());
            if (last != null && m.getMsgId().equals(last.getMsgId())) break;
        }
    }

    public synchronized boolean isRead(TIMMessage msg) {
        return msg.owner == null || msg.content.readBy.contains(msg.owner);
    }

    public synchronized boolean isPeerRead(TIMMessage msg) {
        TIMConversation conv = msg.conversation;
        return conv != null && conv.getType() == TIMConversationType.C2C && msg.content.readBy.contains(conv.getPeer());
    }

    /** Deletes the copy from its owner's mailbox. */
    public synchronized boolean remove(TIMMessage msg) {
        LinkedHashMap<TIMConversation, List<TIMMessage>> box = msg.owner == null ? null : mailboxes.get(msg.owner);
        List<TIMMessage> list = box == null ? null : box.get(msg.conversation);
        if (list == null || !list.remove(msg)) return false;
        msg.deleted = true;
        return true;
    }

    public synchronized List<TIMMessage> find(TIMConversation conv, Collection<String> msgIds) {
        List<TIMMessage> found = new ArrayList<>();
        for (TIMMessage m : messages(conv)) {
            if (msgIds.contains(m.getMsgId())) found.add(m);
        }
        return found;
    }

    /** Revokes a sent message in every copy; only its sender may. */
    public synchronized boolean revoke(TIMMessage msg) {
        if (msg.owner == null || !msg.content.sender.equals(me())) return false;
        msg.content.status = TIMMessageStatus.HasRevoked;
        return true;
    }

    // ---- groups ----

    /**
     * A group event as a message from op in the group conversation of every member. It counts as read for all.
     * Returns the logged-in user's copy, or null when that user is not in the group.
     */
    private TIMMessage groupNotice(Group g, String op, TIMElem elem) {
        TIMMessage.Content c = new TIMMessage.Content();
        c.sender = op;
        c.timestamp = now();
        c.status = TIMMessageStatus.SendSucc;
        c.elements.add(elem);
        c.readBy.addAll(g.members.keySet());
        TIMConversation conv = new TIMConversation(TIMConversationType.Group, g.id);
        TIMMessage mine = null;
        for (String member : g.members.keySet()) {
            TIMMessage copy = new TIMMessage(c);
            store(member, conv, copy);
            if (member.equals(me())) mine = copy;
        }
        return mine;
    }

    private TIMGroupTipsElem tips(TIMGroupTipsType type, Group g, String op, List<String> users) {
        TIMGroupTipsElem elem = new TIMGroupTipsElem(type, g.name, profile(op));
        for (String user : users) {
            elem.userList.add(user);
            elem.changedUserInfo.put(user, profile(user));
        }
        return elem;
    }

    /** Answers, then tells the listeners of the logged-in user's copy of a group notice. */
    private static void afterNotice(Runnable answer, TIMMessage notice) {
        post(() -> {
            answer.run();
            if (notice == null) return;
            TIMElem elem = notice.getElement(0);
            if (elem instanceof TIMGroupTipsElem) TIMManager.getInstance().notifyGroupTips((TIMGroupTipsElem) elem);
            TIMManager.getInstance().notifyNewMessages(Collections.singletonList(notice));
        });
    }

    /** The group, if the logged-in user is in it; else reports why not and returns null. */
    private Group memberGroup(String groupId, TIMCallBack cb, TIMValueCallBack<?> vcb) {
        Group g = groups.get(groupId);
        int code = me().isEmpty() ? ERR_NOT_LOGGED_IN : g == null ? ERR_NO_GROUP : g.members.containsKey(me()) ? 0 : ERR_PERMISSION;
        if (code == 0) return g;
        String desc = code == ERR_NOT_LOGGED_IN ? "not logged in" : code == ERR_NO_GROUP ? "no group " + groupId : "not a member of group " + groupId;
        if (cb != null) fail(cb, code, desc);
        if (vcb != null) fail(vcb, code, desc);
        return null;
    }

    /**
     * What a backend does through Tencent's server API for the groups it makes (match chats, event and topic group
     * chats): the group under groupId, made if it does not exist yet and owned by its first member, gets the users.
     */
    public synchronized void serverAddMembers(String groupId, String name, Collection<String> users) {
        Group g = groups.computeIfAbsent(groupId, id -> new Group(id, name));
        for (String u : users) {
            if (g.owner == null) g.owner = u;
            g.members.putIfAbsent(u, new TIMGroupMemberInfo(u));
        }
    }

    /** Creates a group owned by the logged-in user, with the given members, under groupId if given; answers its id. */
    public synchronized void createGroup(String groupId, String name, String introduction, String notification, String faceUrl,
                                         List<TIMGroupMemberInfo> members, TIMValueCallBack<String> cb) {
        String me = me();
        if (me.isEmpty()) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupId != null && groups.containsKey(groupId)) {
            fail(cb, ERR_GROUP_ID_USED, "group id " + groupId + " is already used");
            return;
        }
        Group g = new Group(groupId != null ? groupId : "@TGS#" + SEQ.incrementAndGet(), name);
        if (introduction != null) g.introduction = introduction;
        if (notification != null) g.notification = notification;
        if (faceUrl != null) g.faceUrl = faceUrl;
        g.owner = me;
        g.members.put(me, new TIMGroupMemberInfo(me));
        if (members != null) {
            for (TIMGroupMemberInfo m : members) g.members.put(m.getUser(), new TIMGroupMemberInfo(m.getUser()));
        }
        groups.put(g.id, g);
        TIMMessage notice = groupNotice(g, me,
                new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CREATE_GROUP_TYPE, g.id, profile(me)));
        afterNotice(() -> cb.onSuccess(g.id), notice);
    }

    public synchronized void quitGroup(String groupId, TIMCallBack cb) {
        Group g = memberGroup(groupId, cb, null);
        if (g == null) return;
        String me = me();
        g.members.remove(me);
        groupNotice(g, me, tips(TIMGroupTipsType.Quit, g, me, Collections.singletonList(me)));
        post(cb::onSuccess);
    }

    public synchronized void groupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        if (me().isEmpty()) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(me())) list.add(new TIMGroupBaseInfo(g.id, g.name, g.faceUrl));
        }
        post(() -> cb.onSuccess(list));
    }

    /** Details of the groups that exist among the ids. */
    public synchronized void groupDetails(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (String id : groupIds) {
            Group g = groups.get(id);
            if (g != null) list.add(new TIMGroupDetailInfo(g.id, g.name, g.faceUrl, g.introduction, g.notification, g.owner));
        }
        post(() -> cb.onSuccess(list));
    }

    public synchronized void members(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        Group g = memberGroup(groupId, null, cb);
        if (g == null) return;
        List<TIMGroupMemberInfo> list = new ArrayList<>(g.members.values());
        post(() -> cb.onSuccess(list));
    }

    /** Any member may invite. The group is told who joined. */
    public synchronized void invite(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        Group g = memberGroup(groupId, null, cb);
        if (g == null) return;
        List<TIMGroupMemberResult> results = new ArrayList<>();
        List<String> added = new ArrayList<>();
        for (String user : users) {
            if (g.members.containsKey(user)) {
                results.add(new TIMGroupMemberResult(user, RESULT_ALREADY_MEMBER));
            } else {
                g.members.put(user, new TIMGroupMemberInfo(user));
                added.add(user);
                results.add(new TIMGroupMemberResult(user, RESULT_OK));
            }
        }
        TIMMessage notice = added.isEmpty() ? null : groupNotice(g, me(), tips(TIMGroupTipsType.Join, g, me(), added));
        afterNotice(() -> cb.onSuccess(results), notice);
    }

    /** Only the owner removes members, never themself. The members left are told who was removed. */
    public synchronized void kick(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        Group g = memberGroup(groupId, null, cb);
        if (g == null) return;
        if (!me().equals(g.owner)) {
            fail(cb, ERR_PERMISSION, "only the owner removes members");
            return;
        }
        List<TIMGroupMemberResult> results = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        for (String user : users) {
            boolean ok = !user.equals(g.owner) && g.members.remove(user) != null;
            if (ok) removed.add(user);
            results.add(new TIMGroupMemberResult(user, ok ? RESULT_OK : RESULT_FAIL));
        }
        TIMMessage notice = removed.isEmpty() ? null : groupNotice(g, me(), tips(TIMGroupTipsType.Kick, g, me(), removed));
        afterNotice(() -> cb.onSuccess(results), notice);
    }

    /** Any member changes the fields given (null ones stay); the group is told which changed. */
    public synchronized void modifyInfo(String groupId, String name, String introduction, String notification,
                                        String faceUrl, TIMCallBack cb) {
        Group g = memberGroup(groupId, cb, null);
        if (g == null) return;
        List<TIMGroupTipsElemGroupInfo> changed = new ArrayList<>();
        if (name != null) {
            g.name = name;
            changed.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyName, name));
        }
        if (introduction != null) {
            g.introduction = introduction;
            changed.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyIntroduction, introduction));
        }
        if (notification != null) {
            g.notification = notification;
            changed.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyNotification, notification));
        }
        if (faceUrl != null) {
            g.faceUrl = faceUrl;
            changed.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyFaceUrl, faceUrl));
        }
        TIMMessage notice = null;
        if (!changed.isEmpty()) {
            TIMGroupTipsElem elem = tips(TIMGroupTipsType.ModifyGroupInfo, g, me(), Collections.emptyList());
            elem.groupInfoList.addAll(changed);
            notice = groupNotice(g, me(), elem);
        }
        afterNotice(cb::onSuccess, notice);
    }

    /** The owner hands the group to another member; the group is told. */
    public synchronized void modifyOwner(String groupId, String newOwner, TIMCallBack cb) {
        Group g = memberGroup(groupId, cb, null);
        if (g == null) return;
        if (!me().equals(g.owner)) {
            fail(cb, ERR_PERMISSION, "only the owner hands the group over");
            return;
        }
        if (!g.members.containsKey(newOwner)) {
            fail(cb, ERR_INVALID, newOwner + " is not a member of group " + groupId);
            return;
        }
        g.owner = newOwner;
        TIMGroupTipsElem elem = tips(TIMGroupTipsType.ModifyGroupInfo, g, me(), Collections.emptyList());
        elem.groupInfoList.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyOwner, newOwner));
        afterNotice(cb::onSuccess, groupNotice(g, me(), elem));
    }
}
