// Stand-in for Tencent MMKV (com.tencent:mmkv-static): the served AAR keeps its data in a native
// library that cannot load on the host JVM. This key-value store keeps the values in memory and
// writes each instance through to one file under the root directory given to initialize().
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps each instance's values in a Properties map, tagged with a type prefix such as "i:42", and
 * rewrites that instance's whole file after every change. The real MMKV keeps its values in a
 * memory-mapped native store instead, and also offers instances other than the default one.
 */
public class MMKV {

    /** Loads the native library in the real MMKV; nothing needs loading here. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    private static MMKVHandler handler;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                values.clear();
            }
        }
    }

    public static String initialize(String rootDir) {
        return initialize(rootDir, null);
    }

    /**
     * The loader is ignored here, while the real MMKV calls it to load its native library.
     */
    public static synchronized String initialize(String rootDir, LibLoader loader) {
        MMKV.rootDir = rootDir;
        instances.clear();
        new File(rootDir).mkdirs();
        return rootDir;
    }

    public static void registerHandler(MMKVHandler h) {
        handler = h;
    }

    public static void unregisterHandler() {
        handler = null;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(DEFAULT_ID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, DEFAULT_ID));
            instances.put(DEFAULT_ID, kv);
        }
        return kv;
    }

    public boolean encode(String key, boolean value) { return put(key, "b:" + value); }

    public boolean encode(String key, int value) { return put(key, "i:" + value); }

    public boolean encode(String key, long value) { return put(key, "l:" + value); }

    public boolean encode(String key, float value) { return put(key, "f:" + value); }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "s:" + value);
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key, 'i');
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key, 'l');
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key, 'f');
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) {
        String v = get(key, 's');
        return v == null ? defaultValue : v;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /** A value stored with another type reads as missing, so the caller's default applies. */
    private synchronized String get(String key, char type) {
        String raw = values.getProperty(key);
        if (raw == null || raw.length() < 2 || raw.charAt(0) != type) {
            return null;
        }
        return raw.substring(2);
    }

    private synchronized boolean put(String key, String raw) {
        values.setProperty(key, raw);
        return save();
    }

    /**
     * Rewrites the whole file as Properties text on each save, unlike the real MMKV's incremental
     * writes to its mapped file.
     */
    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            if (handler != null && handler.wantLogRedirecting()) {
                handler.mmkvLog(MMKVLogLevel.LevelError, file.getName(), 0, "save", String.valueOf(e));
            }
            return false;
        }
    }
}
