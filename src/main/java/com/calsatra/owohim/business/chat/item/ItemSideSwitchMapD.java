/*
 * Maps MessageSource ordinals to case numbers: MYSELF reads 1, any other source 0.
 */
package com.calsatra.owohim.business.chat.item;

public final class ItemSideSwitchMapD {
    public static final int[] messageSourceMap = new int[MessageSource.values().length];
    static {
        messageSourceMap[MessageSource.MYSELF.ordinal()] = 1;
    }
}
