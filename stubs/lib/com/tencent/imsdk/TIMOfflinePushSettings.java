// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import android.net.Uri;

/** Offline push settings; TIMManager keeps them. */
public class TIMOfflinePushSettings {
    private boolean enabled;
    private Uri c2cSound;
    private Uri groupSound;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        c2cSound = sound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        groupSound = sound;
    }
}
