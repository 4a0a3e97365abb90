/* Stand-in for the JPush SDK (cn.jiguang.sdk:jpush), which no registry serves: the service JPush binds to keep
   its connection; with no JPush server there is nothing to bind. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
