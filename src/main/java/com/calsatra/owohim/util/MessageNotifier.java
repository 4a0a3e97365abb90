/*
 * Turns an incoming IM message from someone else into a notification through
 * NotificationHelper.notifyChat, choosing a title, a body and a RoomBo by conversation type. Only
 * the first element of the message decides the content. Group and C2C messages are first checked
 * against the no-disturb peers parsed by QueryStringUtil, then wait on an asynchronous lookup
 * (group details or sender profile) whose callback builds the RoomBo and posts; group posts are
 * formatted by notifyMatchingMessage. System conversations go to ChatItemType, and other
 * conversation types post at once with an unknown-message text. Tone and vibration are read from
 * the app preferences at each post.
 */
package com.calsatra.owohim.util;

import android.content.Context;

import com.calsatra.App;
import com.calsatra.AppProviders;
import com.calsatra.R;
import com.calsatra.owohim.ObjectListCallback;
import com.calsatra.owohim.UserProfileListCallback;
import com.calsatra.owohim.business.chat.item.ChatItemType;
import com.calsatra.owohim.business.room.RoomBo;
import com.calsatra.owohim.event.ImConfigHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通知栏通知消息
 */

public class MessageNotifier {

    /**
     * Returns right after starting a lookup, so group and C2C notifications are posted later from
     * the callback, and a lookup that ends in onError posts nothing. The parameters and locals are
     * final because the anonymous callbacks read them.
     */
    public static void notifyNewMessage(final Context context, final TIMMessage message) {
        // Only key presence matters: a peer id present as a key in the no-disturb string
        // suppresses group and C2C notifications whatever its value, and a null or empty
        // preference gives an empty map, so nothing is muted.
        Map<String, String> map = QueryStringUtil.parseQueryString(new ChatPreferences().getNoDisturb());
        // Fetched up front so the callbacks can capture it.
        final NotificationHelper helper = NotificationHelper.getInstance(context);
        // Element 0 alone sets the type and text used below; later elements of a multi-element
        // message are not read.
        final TIMElem elem = message.getElement(0);
        final TIMElemType type = elem.getType();

        // Messages sent by this account never notify.
        if (!message.isSelf()) {
            if (message.getConversation().getType() == TIMConversationType.System) {
                // Nothing is posted here for system conversations; the handling is left to
                // ChatItemType.handleSystemConversation.
                ChatItemType.handleSystemConversation();
            }
            else if (message.getConversation().getType() == TIMConversationType.Group) { //群消息
                // A muted group returns before any group lookup is started.
                if (map.containsKey(message.getConversation().getPeer())) return;

                List<String> peerList = new ArrayList<String>();
                peerList.add(message.getConversation().getPeer());
                // Group details are fetched asynchronously for the conversation peer, so the room
                // is identified by the group id rather than by the sender.
                ImConfigHelper.INSTANCE.getGroupDetails(peerList, new ObjectListCallback() {
                    @Override
                    public void onItems(List<?> items) {
                        // The request list held one group id, so the first entry is taken as that
                        // group's details.
                        TIMGroupDetailInfo item = (TIMGroupDetailInfo) items.get(0);
                        // A fresh RoomBo per callback, filled from the fetched group rather than
                        // from the message.
                        RoomBo roomBo = new RoomBo();
                        roomBo.setRoomId(item.getGroupId());
                        roomBo.setGroup(true);
                        // Case-insensitive prefix test: ids such as "OWOH-c1" or "owoh123" mark
                        // the room official, and any other id does not.
                        if (item.getGroupId().toLowerCase().startsWith("owoh")) {
                            roomBo.setOfficial(true);
                        } else {
                            roomBo.setOfficial(false);
                        }
                        roomBo.setName(item.getGroupName());
                        // For groups that are not matching rooms, the group name prefixes the
                        // body, e.g. "Name: hello".
                        final String conversationName = item.getGroupName();

                        // Region filter: under "china" and under any region other than
                        // "international", groups whose lowercased id starts with "owoh-i" post
                        // nothing; under "international", ids starting with "owoh-c" post nothing.
                        // Every other group goes to notifyMatchingMessage.
                        if (AppProviders.INSTANCE.getPrefs().getRegion().equals("china")) {
                            // Empty branch: under "china", an id like "OWOH-I7" lowercases to
                            // "owoh-i7" and is dropped.
                            if (item.getGroupId().toLowerCase().startsWith("owoh-i")) {

                            } else {
                                notifyMatchingMessage(roomBo, conversationName, type, helper, context, message, elem);
                            }
                        } else if (AppProviders.INSTANCE.getPrefs().getRegion().equals("international")) {
                            // The international region skips the other prefix, so "owoh-c9" is
                            // dropped but "owoh-i9" is posted.
                            if (item.getGroupId().toLowerCase().startsWith("owoh-c")) {

                            } else {
                                notifyMatchingMessage(roomBo, conversationName, type, helper, context, message, elem);
                            }
                        } else {
                            // Any other region value follows the same rule as "china".
                            if (item.getGroupId().toLowerCase().startsWith("owoh-i")) {

                            } else {
                                notifyMatchingMessage(roomBo, conversationName, type, helper, context, message, elem);
                            }

                        }
                    }

                    // A failed group lookup posts no notification.
                    @Override
                    public void onError(int code, String desc) {

                    }
                });

            }
            else if (message.getConversation().getType() == TIMConversationType.C2C) { // C2C消息
                // Muting is keyed by the conversation peer, while the profile lookup below is
                // keyed by the sender.
                if (map.containsKey(message.getConversation().getPeer())) return; //免打扰

                List<String> peerList = new ArrayList<String>();
                peerList.add(message.getSender());
                // The profile list was requested for one sender, so only profiles.get(0) is read.
                ImConfigHelper.INSTANCE.getUserProfiles(peerList, new UserProfileListCallback() {
                    @Override
                    public void onProfiles(List<? extends TIMUserProfile> profiles) {
                        RoomBo roomBo = new RoomBo();
                        // The room id is the sender profile's identifier, not the conversation
                        // peer.
                        roomBo.setRoomId(profiles.get(0).getIdentifier());
                        // Identifier prefixes set the flags: "EVENT..." marks the room both group
                        // and circle, and "MATCH..." marks it match, e.g. "MATCH42" gives group
                        // false, circle false and match true. The official flag is always false
                        // for C2C.
                        roomBo.setGroup(profiles.get(0).getIdentifier().startsWith("EVENT") ? true : false);
                        roomBo.setCircle(profiles.get(0).getIdentifier().startsWith("EVENT") ? true : false);
                        roomBo.setMatch(profiles.get(0).getIdentifier().startsWith("MATCH") ? true : false);
                        roomBo.setOfficial(false);
                        roomBo.setName(profiles.get(0).getNickName());
                        roomBo.setHead(profiles.get(0).getFaceUrl());

                        // Text, face, image, UGC video and sound elements each post once, and
                        // custom elements or any other type post nothing. Text shows the message's
                        // own text, and the other kinds show a localized placeholder such as
                        // chat_msg_image.
                        if (type == ChatItemType.getTextType()) {
                            // Senders "1" and "3" are labelled with the helper string instead of a
                            // nickname, so only other senders use the fetched profile's
                            // nickname.
                            switch (message.getSender()) {
                                case "1":
                                case "3":
                                    // The numeric argument is columnToIndex of the sender: "1"
                                    // gives '1' - 'A' + 1 = -15 and "3" gives -13, so the two
                                    // senders yield different values.
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getSender()),
                                            context.getString(R.string.owoh),
                                            context.getString(R.string.owohhelper_item) + ": " + ((TIMTextElem) elem).getText(),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                                    // The break keeps the helper case from falling into default
                                    // and posting a second notification.
                                    break;
                                default:
                                    // Any sender other than "1" or "3" is labelled with the
                                    // fetched nickname, e.g. "Ann: hello".
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getSender()),
                                            context.getString(R.string.owoh),
                                            profiles.get(0).getNickName() + ": " + ((TIMTextElem) elem).getText(),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                            }
                        } else if (type == ChatItemType.getFaceType()) {
                            // A face element has no text read here, so the body is the face
                            // placeholder after the sender label.
                            switch (message.getSender()) {
                                case "1":
                                case "3":
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getSender()),
                                            context.getString(R.string.owoh),
                                            context.getString(R.string.owohhelper_item) + ": " + context.getString(R.string.chat_msg_face),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                                    break;
                                default:
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getSender()),
                                            context.getString(R.string.owoh),
                                            profiles.get(0).getNickName() + ": " + context.getString(R.string.chat_msg_face),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                            }
                        } else if (type == ChatItemType.getCustomType()) {
                        } else if (type == TIMElemType.Image) {
                            switch (message.getSender()) {
                                case "1":
                                case "3":
                                    // Unlike the text and face branches, image, UGC and sound pass
                                    // columnToIndex of the conversation peer rather than of the
                                    // sender.
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                                            context.getString(R.string.owoh),
                                            context.getString(R.string.owohhelper_item) + ": " + context.getString(R.string.chat_msg_image),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                                    break;
                                default:
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                                            context.getString(R.string.owoh),
                                            profiles.get(0).getNickName() + ": " + context.getString(R.string.chat_msg_image),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                            }
                        } else if (type == TIMElemType.UGC) {
                            switch (message.getSender()) {
                                case "1":
                                case "3":
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                                            context.getString(R.string.owoh),
                                            context.getString(R.string.owohhelper_item) + ": " + context.getString(R.string.chat_msg_video),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                                    break;
                                default:
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                                            context.getString(R.string.owoh),
                                            profiles.get(0).getNickName() + ": " + context.getString(R.string.chat_msg_video),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                            }
                        } else if (type == TIMElemType.Sound) {
                            switch (message.getSender()) {
                                case "1":
                                case "3":
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                                            context.getString(R.string.owoh),
                                            context.getString(R.string.owohhelper_item) + ": " + context.getString(R.string.chat_msg_audio),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                                    break;
                                default:
                                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                                            context.getString(R.string.owoh),
                                            profiles.get(0).getNickName() + ": " + context.getString(R.string.chat_msg_audio),
                                            message.getSender(),
                                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                            roomBo);
                            }
                        }
                    }

                    // A failed profile lookup posts nothing.
                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            } else { // other conversation types
                // No no-disturb check and no lookup here: the post goes out at once with an empty
                // RoomBo and the unknown-message placeholder.
                switch (message.getSender()) {
                    case "1":
                    case "3":
                        // Senders "1" and "3" in these conversations show the helper label with
                        // the unknown placeholder.
                        helper.notifyChat(context, ColumnUtil.columnToIndex(message.getSender()),
                                context.getString(R.string.owoh),
                                context.getString(R.string.owohhelper_item) + ": " + context.getString(R.string.chat_msg_unknown),
                                message.getSender(),
                                AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                new RoomBo());
                        break;
                    default:
                        // The nickname comes from the message's own sender profile, since no
                        // profile lookup is made for this case.
                        helper.notifyChat(context, ColumnUtil.columnToIndex(message.getSender()),
                                context.getString(R.string.owoh),
                                message.getSenderProfile().getNickName() + ": " + context.getString(R.string.chat_msg_unknown),
                                message.getSender(),
                                AppProviders.INSTANCE.getPrefs().isMsgTone(),
                                AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                                new RoomBo());
                }
            }
        }
    }

    /**
     * Formats and posts a group message once its details are fetched. Peers starting with
     * "MATCHING-" get a fixed escaped title and the bare content, and all others get the owoh
     * title with "groupName: content". System-type elements, and types other than text, face,
     * image, UGC and sound, post nothing. Each post passes columnToIndex of the group peer
     * together with the given roomBo.
     */
    private static void notifyMatchingMessage(RoomBo roomBo, String conversationName, TIMElemType type,
                                              NotificationHelper helper, Context context, TIMMessage message, TIMElem elem) {
        // Case-sensitive prefix check, unlike the lowercased owoh tests in the caller, so a peer
        // "matching-1" takes the else branch.
        if (message.getConversation().getPeer().startsWith("MATCHING-")) {
            if (type != ChatItemType.getSystemType()) {
                if (type == ChatItemType.getTextType()) {
                    // Matching rooms show the text alone, with no sender or group prefix.
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            "\u6708\u8001",
                            ((TIMTextElem) elem).getText(),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == ChatItemType.getFaceType()) {
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            "\u6708\u8001",
                            context.getString(R.string.chat_msg_face),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == TIMElemType.Image) {
                    // Image, UGC and sound bodies use placeholder strings instead of any element
                    // content.
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            "\u6708\u8001",
                            context.getString(R.string.chat_msg_image),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == TIMElemType.UGC) {
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            "\u6708\u8001",
                            context.getString(R.string.chat_msg_video),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == TIMElemType.Sound) {
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            "\u6708\u8001",
                            context.getString(R.string.chat_msg_audio),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                }
            }
        } else {
            // Same type filter as the matching branch; only the title and the body differ.
            if (type != ChatItemType.getSystemType()) {
                if (type == ChatItemType.getTextType()) {
                    // For example, a group named "Run Club" with text "hi" posts the body "Run
                    // Club: hi" under the owoh title.
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            context.getString(R.string.owoh),
                            conversationName + ": " + ((TIMTextElem) elem).getText(),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == ChatItemType.getFaceType()) {
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            context.getString(R.string.owoh),
                            conversationName + ": " + context.getString(R.string.chat_msg_face),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == TIMElemType.Image) {
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            context.getString(R.string.owoh),
                            conversationName + ": " + context.getString(R.string.chat_msg_image),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == TIMElemType.UGC) {
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            context.getString(R.string.owoh),
                            conversationName + ": " + context.getString(R.string.chat_msg_video),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                } else if (type == TIMElemType.Sound) {
                    helper.notifyChat(context, ColumnUtil.columnToIndex(message.getConversation().getPeer()),
                            context.getString(R.string.owoh),
                            conversationName + ": " + context.getString(R.string.chat_msg_audio),
                            message.getSender(),
                            AppProviders.INSTANCE.getPrefs().isMsgTone(),
                            AppProviders.INSTANCE.getPrefs().isMsgVibrate(),
                            roomBo);
                }
            }
        }
    }
}
