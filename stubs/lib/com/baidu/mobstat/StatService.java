/* Stand-in for Baidu Mobile Statistics (com.baidu.mobstat:mtj-sdk): the served 4.0.7.6 jar needs the old support
   library (android.support.v4.app.FragmentActivity) in StatService.start, which this AndroidX app does not have.
   There is no statistics server: once started (and authorised), events and page views are written to the log
   when debug is on, with the time spent between a start and its end. */
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    private static final String TAG = "StatService";
    private static final Map<String, Long> started = new HashMap<>();
    private static boolean debug;
    private static boolean authorized;
    private static boolean running;
    private static String userId;

    public static void setDebugOn(boolean on) {
        debug = on;
    }

    /** Whether the user agreed to statistics; nothing is recorded before. */
    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static void start(Context context) {
        running = true;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        record("event " + eventId + " (" + label + ") x" + acc + " " + attributes);
    }

    public static void onEventStart(Context context, String eventId, String label) {
        begin("event " + eventId + " (" + label + ")");
    }

    public static void onEventEnd(Context context, String eventId, String label, Map<String, String> attributes) {
        end("event " + eventId + " (" + label + ")", " " + attributes);
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        begin("page " + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        end("page " + pageName, "");
    }

    private static synchronized void begin(String key) {
        if (running && authorized) started.put(key, SystemClock.elapsedRealtime());
    }

    private static synchronized void end(String key, String more) {
        Long since = started.remove(key);
        if (since != null) record(key + " " + (SystemClock.elapsedRealtime() - since) + " ms" + more);
    }

    private static void record(String what) {
        if (running && authorized && debug) Log.d(TAG, "user " + userId + ": " + what);
    }
}
