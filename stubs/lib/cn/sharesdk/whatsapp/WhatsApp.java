/* Stand-in for ShareSDK (MobSDK, Gradle-plugin distribution), which no registry serves. There are no share
   targets here: a share reports itself done to its listener, with what it was given. */
package cn.sharesdk.whatsapp;

/** The share target named by NAME (ShareSDK.getPlatform(NAME)). */
public class WhatsApp {
    public static final String NAME = "WhatsApp";
}
