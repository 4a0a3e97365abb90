// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A group event shown in the chat: who did it (opUserInfo), to whom (userList, with their profiles in
 * changedUserInfo), and for info changes the changed fields (groupInfoList) and the group's name.
 */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupName;
    private final TIMUserProfile opUserInfo;
    final List<String> userList = new ArrayList<>();
    final Map<String, TIMUserProfile> changedUserInfo = new LinkedHashMap<>();
    final List<TIMGroupTipsElemGroupInfo> groupInfoList = new ArrayList<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupName, TIMUserProfile opUserInfo) {
        this.tipsType = tipsType;
        this.groupName = groupName;
        this.opUserInfo = opUserInfo;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupName() {
        return groupName;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public List<String> getUserList() {
        return userList;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
