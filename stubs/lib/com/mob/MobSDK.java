/* Stand-in for ShareSDK (MobSDK, Gradle-plugin distribution), which no registry serves. There are no share
   targets here: a share reports itself done to its listener, with what it was given. */
package com.mob;

import android.content.Context;

public class MobSDK {
    /** There is no Mob server or share target to set up. */
    public static void init(Context context) {
    }
}
