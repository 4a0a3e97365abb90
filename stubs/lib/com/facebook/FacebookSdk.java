/* Stand-in for Facebook Login (com.facebook.android:facebook-login): the served 5.15.3 AAR is built on the old
   support library (android.support.v4.content.LocalBroadcastManager, FragmentActivity), which this AndroidX app
   does not have, and it needs a Facebook app id. There is no Facebook here: every login is cancelled. */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /** Nothing to set up: there is no Facebook server to talk to. */
    public static void sdkInitialize(Context context) {
    }
}
