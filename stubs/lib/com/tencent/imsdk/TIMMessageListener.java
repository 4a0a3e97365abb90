// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import java.util.List;

/** Told of new messages of the logged-in user, on the main thread. */
public interface TIMMessageListener {
    /** Returns true when the messages are handled, so later listeners are not told. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
