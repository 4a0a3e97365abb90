/*
 * Holds two ordinal-indexed MessageSource tables: the main one gives MYSELF 1 and OTHERS 2, the
 * fallback gives only OTHERS 1, and every unset entry reads 0.
 */
package com.calsatra.owohim.business.chat.item.base;

import com.calsatra.owohim.business.chat.item.MessageSource;

public final class ItemBaseSwitchMapFallback {
    public static final int[] messageSourceMap = new int[MessageSource.values().length];
    public static final int[] fallbackMessageSourceMap = new int[MessageSource.values().length];
    static {
        messageSourceMap[MessageSource.MYSELF.ordinal()] = 1;
        messageSourceMap[MessageSource.OTHERS.ordinal()] = 2;
        fallbackMessageSourceMap[MessageSource.OTHERS.ordinal()] = 1;
    }
}
