// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.group;

/** A group in the logged-in user's group list. */
public class TIMGroupBaseInfo {
    private final String groupId;
    private final String groupName;
    private final String faceUrl;

    public TIMGroupBaseInfo(String groupId, String groupName, String faceUrl) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.faceUrl = faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
