/* Stand-in for banner 1.4 (com.youth.banner:banner), which no registry serves. */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
