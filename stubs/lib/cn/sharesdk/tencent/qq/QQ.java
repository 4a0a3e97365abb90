/* Stand-in for ShareSDK (MobSDK, Gradle-plugin distribution), which no registry serves. There are no share
   targets here: a share reports itself done to its listener, with what it was given. */
package cn.sharesdk.tencent.qq;

/** The share target named by NAME (ShareSDK.getPlatform(NAME)). */
public class QQ {
    public static final String NAME = "QQ";
}
