/*
 * Maps MessageEventType ordinals to case numbers: MSG_ON_NEW 1, MSG_REVOKE 2, while
 * MSG_READ_BY_OTHERS and any other type read 0.
 */
package com.calsatra.owohim.business.room;

import com.calsatra.owohim.event.MessageManager;

public final class RoomEventSwitchMap {
    public static final int[] messageEventTypeMap = new int[MessageManager.MessageEventType.values().length];
    static {
        messageEventTypeMap[MessageManager.MessageEventType.MSG_ON_NEW.ordinal()] = 1;
        messageEventTypeMap[MessageManager.MessageEventType.MSG_REVOKE.ordinal()] = 2;
    }
}
