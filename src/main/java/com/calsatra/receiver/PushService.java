/*
 * Subclasses the JPush SDK's JCommonService and adds nothing to it.
 */
package com.calsatra.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
