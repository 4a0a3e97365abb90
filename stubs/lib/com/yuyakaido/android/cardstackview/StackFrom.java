/* Stand-in for card-stack-view (com.yuyakaido.android:card-stack-view), which no registry serves. */
package com.yuyakaido.android.cardstackview;

/** Which edge the cards under the top one peek out from. */
public enum StackFrom {
    None, Top, Bottom, Left, Right
}
