// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/** Group lists, details, members and changes. Each change is told to the group as a tips message. */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    /** The fields of a group to change; the ones left null stay. */
    public static class ModifyGroupInfoParam {
        private final String groupId;
        private String groupName;
        private String introduction;
        private String notification;
        private String faceUrl;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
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
    }

    /** Members to remove from a group, with a reason. */
    public static class DeleteMemberParam {
        private final String groupId;
        private final List<String> members;
        private String reason = "";

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /** The groups the logged-in user is in. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        ImLocalStore.get().groupList(cb);
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        ImLocalStore.get().groupDetails(groupIds, cb);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        ImLocalStore.get().members(groupId, cb);
    }

    public void inviteGroupMember(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        ImLocalStore.get().invite(groupId, users, cb);
    }

    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        ImLocalStore.get().kick(param.groupId, param.members, cb);
    }

    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack cb) {
        ImLocalStore.get().modifyInfo(param.groupId, param.groupName, param.introduction, param.notification,
                param.faceUrl, cb);
    }

    public void modifyGroupOwner(String groupId, String newOwner, TIMCallBack cb) {
        ImLocalStore.get().modifyOwner(groupId, newOwner, cb);
    }
}
