/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the served AAR needs a
   FirebaseApp that its start-up provider makes from google-services values, which the app does not ship and
   Robolectric does not run. There is no FCM server: a push is started as this service with action
   "com.google.firebase.MESSAGING_EVENT" and the message in the extras (see RemoteMessage); the service hands it
   to onMessageReceived and stops. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
