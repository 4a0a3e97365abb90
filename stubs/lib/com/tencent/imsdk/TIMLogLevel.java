// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

/** SDK log level; the stand-in keeps it in its config and logs nothing itself. */
public enum TIMLogLevel {
    DEBUG
}
