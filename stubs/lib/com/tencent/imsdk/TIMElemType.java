// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

/** Kind of a message element; each element class reports its own. */
public enum TIMElemType {
    Text, Image, Sound, Face, GroupTips, GroupSystem, UGC, ProfileTips, Custom
}
