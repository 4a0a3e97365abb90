/* Stand-in for Huawei HMS push (com.huawei.hms:push), which no registry serves. There is no HMS Core: a push is
   started as this service with action "com.huawei.push.action.MESSAGING_EVENT" and the message text in the
   extra "data"; the service hands it to onMessageReceived and stops. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.huawei.push.action.MESSAGING_EVENT".equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("data")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
