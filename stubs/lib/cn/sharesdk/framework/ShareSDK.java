/* Stand-in for ShareSDK (MobSDK, Gradle-plugin distribution), which no registry serves. There are no share
   targets here: a share reports itself done to its listener, with what it was given. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of that name (one a name). */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform();
            platforms.put(name, platform);
        }
        return platform;
    }
}
