/*
 * Converts column letters to a 1-based number in base 26, e.g. "AB" gives 1·26 + 2 = 28, and ""
 * gives 0.
 */
package com.calsatra.owohim.util;

public class ColumnUtil {

    public static int columnToIndex(String column) {
        int length = column.length(), result = 0;

        for (int i = 0; i < length; i++) {
            result += (int) ((column.charAt(length - i - 1) - 'A' + 1) * Math.pow(26, i));
        }

        return result;
    }
}
