/*
 * Converts between a String map and an '&'-separated key=value string; MessageNotifier reads its
 * no-disturb setting through parseQueryString.
 */
package com.calsatra.owohim.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QueryStringUtil {

    public static String toQueryString(Map<String, String> map) {
        Set<String> keySet = map.keySet();
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        Arrays.sort(keyArray);

        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < keyArray.length; k++) {
            // Keys are written in ascending order and values are trimmed, and blank values are
            // left out, so {b=" 2 ", a="1", c=" "} gives "a=1&b=2"; nothing is encoded.
            if (map.get(keyArray[k]).trim().length() > 0) {// 参数值为空则跳过
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(keyArray[k]).append("=").append(map.get(keyArray[k]).trim());
            }
        }
        return sb.toString();
    }

    public static Map<String, String> parseQueryString(String str) {
        // A null or "" input yields an empty HashMap, so callers can test keys without a null
        // check.
        if (str == null || "".equals(str)) {
            return new HashMap<String, String>();
        }
        String[] arr = str.split("&");
        int arrLen = arr.length;
        // This only sets the capacity hint; rounding up to even does not change the contents.
        if (arrLen % 2 != 0) arrLen += 1;
        Map<String, String> map = new HashMap<String, String>(arrLen);
        for (int i = 0; i < arr.length; i++) {
            String[] kv = arr[i].split("=");
            // A repeated key keeps its last value.
            map.put(kv[0], kv[1]);
        }
        return map;
    }
}
