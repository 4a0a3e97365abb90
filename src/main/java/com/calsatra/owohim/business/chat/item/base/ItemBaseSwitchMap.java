/*
 * Maps each MessageSource ordinal to a case number: MYSELF 1, OTHERS 2, SYSTEM 3, and any unlisted
 * constant reads 0.
 */
package com.calsatra.owohim.business.chat.item.base;

import com.calsatra.owohim.business.chat.item.MessageSource;

public final class ItemBaseSwitchMap {
    public static final int[] messageSourceMap = new int[MessageSource.values().length];
    static {
        messageSourceMap[MessageSource.MYSELF.ordinal()] = 1;
        messageSourceMap[MessageSource.OTHERS.ordinal()] = 2;
        messageSourceMap[MessageSource.SYSTEM.ordinal()] = 3;
    }
}
