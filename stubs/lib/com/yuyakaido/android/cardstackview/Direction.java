/* Stand-in for card-stack-view (com.yuyakaido.android:card-stack-view), which no registry serves. */
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left, Right, Top, Bottom
}
