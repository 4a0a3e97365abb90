// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

/** What a group tips message tells: members invited, removed, leaving, or group info changed. */
public enum TIMGroupTipsType {
    Join, Kick, Quit, ModifyGroupInfo
}
