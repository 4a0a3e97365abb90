package com.calsatra.ui.matching.chat;

import com.calsatra.owohim.event.MessageManager;

/**
 * Maps message event types to the case numbers used by switch statements.
 */
public final class MessageEventSwitchMap {
    /**
     * Indexed by MessageManager.MessageEventType ordinal; types not set below keep 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$owoh$owohim$event$MessageEvent$Type = new int[MessageManager.MessageEventType.values().length];

    static {
        $SwitchMap$com$owoh$owohim$event$MessageEvent$Type[MessageManager.MessageEventType.MSG_ON_NEW.ordinal()] = 1;
        $SwitchMap$com$owoh$owohim$event$MessageEvent$Type[MessageManager.MessageEventType.MSG_REVOKE.ordinal()] = 2;
    }
}
