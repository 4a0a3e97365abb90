// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import java.util.List;

/** Creating and leaving groups. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** A new group: its type and name, optional texts and face, and the first members besides the creator. */
    public static class CreateGroupParam {
        private final String groupType;
        private final String groupName;
        private String groupId;
        private String introduction;
        private String notification;
        private String faceUrl;
        private List<TIMGroupMemberInfo> members;

        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        /** A group id of the caller's choosing; without one the server makes one up. */
        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getNotification() {
            return notification;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
        }
    }

    /** The logged-in user creates the group and owns it; answers the new group's id. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        ImLocalStore.get().createGroup(param.groupId, param.groupName, param.introduction, param.notification, param.faceUrl,
                param.members, cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        ImLocalStore.get().quitGroup(groupId, cb);
    }
}
