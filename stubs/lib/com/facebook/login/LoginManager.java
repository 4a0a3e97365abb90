/* Stand-in for Facebook Login (com.facebook.android:facebook-login): the served 5.15.3 AAR is built on the old
   support library (android.support.v4.content.LocalBroadcastManager, FragmentActivity), which this AndroidX app
   does not have, and it needs a Facebook app id. There is no Facebook here: every login is cancelled. */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    /** The callback of the last registration, which hears of the next login's outcome. */
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** The outcome arrives later on the main thread, as it would after the login screen: cancelled. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCancel();
        });
    }

    /** No one is logged in, so there is nothing to forget. */
    public void logOut() {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
