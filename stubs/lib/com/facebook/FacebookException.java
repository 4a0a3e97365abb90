/* Stand-in for Facebook Login (com.facebook.android:facebook-login): the served 5.15.3 AAR is built on the old
   support library (android.support.v4.content.LocalBroadcastManager, FragmentActivity), which this AndroidX app
   does not have, and it needs a Facebook app id. There is no Facebook here: every login is cancelled. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
