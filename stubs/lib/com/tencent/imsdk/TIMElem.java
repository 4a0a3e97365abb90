// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

/** One part of a message; the app reads the first element to tell what a message is. */
public abstract class TIMElem {
    public abstract TIMElemType getType();
}
