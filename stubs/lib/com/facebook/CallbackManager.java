/* Stand-in for Facebook Login (com.facebook.android:facebook-login): the served 5.15.3 AAR is built on the old
   support library (android.support.v4.content.LocalBroadcastManager, FragmentActivity), which this AndroidX app
   does not have, and it needs a Facebook app id. There is no Facebook here: every login is cancelled. */
package com.facebook;

import android.content.Intent;

/** Hands an activity result of a login to the callbacks registered with it. */
public interface CallbackManager {
    /** True when the result was a login's; the stand-in starts no login activity, so none is. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
