// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is com.tencent.imsdk.ImLocalStore.
package com.tencent.imsdk.ext.message;

/** Told, on the main thread, of each message revoked in the logged-in user's conversations. */
public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
