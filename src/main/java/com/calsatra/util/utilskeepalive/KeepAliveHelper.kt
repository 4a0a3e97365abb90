/*
 * Stateless checks on device connectivity and on whether a named service is running, each reading
 * a system service from the given Context.
 */
package com.calsatra.util.utilskeepalive

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager

object KeepAliveHelper {

  fun isNetworkConnected(context: Context): Boolean {
    val mConnectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val mNetworkInfo = mConnectivityManager.activeNetworkInfo
    // False when there is no active network, and also when one exists but is not connected.
    return mNetworkInfo != null && mNetworkInfo.isConnected
  }

  fun isServiceRunning(mContext: Context, serviceName: String): Boolean {
    var isStick = false
    val mActivityManager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // At most 100 running services are examined, and serviceName must equal a service's class name
    // exactly.
    val mServiceList = mActivityManager.getRunningServices(100)
    if (mServiceList.size <= 0) {
      return false
    }
    for (i in mServiceList.indices) {
      if (mServiceList[i].service.className.toString() == serviceName) {
        isStick = true
        break
      }
    }
    return isStick
  }
}
