// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

/** Login state changes forced by the server. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
