/*
 * Maps MessageEventType ordinals to case numbers: MSG_ON_NEW 1, MSG_READ_BY_OTHERS 2, MSG_REVOKE
 * 3, and unlisted types 0; sizing from values() keeps every ordinal in range.
 */
package com.calsatra.owohim.business.chat.message;

import com.calsatra.owohim.event.MessageManager;

public final class MsgEventSwitchMap {

    public static final int[] messageEventTypeMap = new int[MessageManager.MessageEventType.values().length];
    static {
        messageEventTypeMap[MessageManager.MessageEventType.MSG_ON_NEW.ordinal()] = 1;
        messageEventTypeMap[MessageManager.MessageEventType.MSG_READ_BY_OTHERS.ordinal()] = 2;
        messageEventTypeMap[MessageManager.MessageEventType.MSG_REVOKE.ordinal()] = 3;
    }
}
