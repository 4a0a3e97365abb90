/* Stand-in for card-stack-view (com.yuyakaido.android:card-stack-view), which no registry serves. */
package com.yuyakaido.android.cardstackview;

/** Animation lengths, in milliseconds. */
public enum Duration {
    Fast(100), Normal(200), Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
