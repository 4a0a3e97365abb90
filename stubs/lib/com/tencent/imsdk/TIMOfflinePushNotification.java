// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

/** A push that arrived while offline. On one device nothing is ever offline, so none is made. */
public class TIMOfflinePushNotification {
    TIMOfflinePushNotification() {
    }
}
