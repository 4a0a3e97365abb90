/* Stand-in for ShareSDK (MobSDK, Gradle-plugin distribution), which no registry serves. There are no share
   targets here: a share reports itself done to its listener, with what it was given. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
